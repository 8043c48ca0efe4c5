/*
 * JUnit tests that launch the Beatles window through its main method and take its start and stop
 * buttons and drawing panel from the BorderLayout regions. Each test clicks buttons on the Swing
 * event thread, then polls every mixer's source lines to see whether playback has started or
 * stopped. Cleanup stops playback if needed and disposes the window.
 */
import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.MediaTracker;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Braucht ein Display (Xvfb) und eine Tonausgabe (PulseAudio null sink), siehe README.
public class BeatlesTest {

	private Beatles fenster;
	private BorderLayout layout;
	private JButton startButton;
	private JButton stoppButton;

	@Before
	public void starten() {
		Beatles.main(new String[0]);
		// Frames disposed by earlier tests stay in getFrames but are no longer displayable, so
		// only a live window is picked; if several match, the last one wins.
		for (Frame f : Frame.getFrames())
			if (f instanceof Beatles && f.isDisplayable())
				fenster = (Beatles) f;
		layout = (BorderLayout) fenster.getContentPane().getLayout();
		startButton = (JButton) layout.getLayoutComponent(BorderLayout.NORTH);
		stoppButton = (JButton) layout.getLayoutComponent(BorderLayout.SOUTH);
	}

	@After
	public void schliessen() throws Exception {
		// Stop is enabled only while playing, so this keeps audio from running on into the next
		// test.
		if (stoppButton.isEnabled())
			klick(stoppButton);
		fenster.dispose();
	}

	@Test
	public void fensterZeigtButtonsUndBild() throws Exception {
		assertEquals("All Together Now", fenster.getTitle());
		assertTrue(startButton.isEnabled());
		assertFalse(stoppButton.isEnabled());
		Beatles.ZeichenPanel panel = (Beatles.ZeichenPanel) layout.getLayoutComponent(BorderLayout.CENTER);
		MediaTracker tracker = new MediaTracker(panel);
		tracker.addImage(panel.bild, 0);
		// After 5000 ms the status is not COMPLETE and the assertion fails.
		tracker.waitForID(0, 5000);
		assertEquals(MediaTracker.COMPLETE, tracker.statusID(0, false));
	}

	@Test
	public void startSpieltDenSong() throws Exception {
		klick(startButton);
		assertTrue(warteBis(true));
		assertFalse(startButton.isEnabled());
		assertTrue(stoppButton.isEnabled());
	}

	@Test
	public void stoppHaeltDenSongAn() throws Exception {
		klick(startButton);
		assertTrue(warteBis(true));
		klick(stoppButton);
		assertTrue(warteBis(false));
		assertTrue(startButton.isEnabled());
		assertFalse(stoppButton.isEnabled());
		// Starting again after a stop shows that playback can restart, not just start once.
		klick(startButton);
		assertTrue(warteBis(true));
	}

	private static void klick(JButton button) throws Exception {
		// invokeAndWait blocks until the click's listeners have run on the event dispatch thread.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	// Wartet bis zu 2 s, bis eine Source-Line eines Mixers laeuft (oder keine mehr).
	private static boolean warteBis(boolean laeuft) throws InterruptedException {
		// 40 checks with 50 ms sleeps between them make the 2 s limit.
		for (int i = 0; i < 40; i++, Thread.sleep(50)) {
			boolean irgendeine = false;
			for (Mixer.Info info : AudioSystem.getMixerInfo())
				for (Line line : AudioSystem.getMixer(info).getSourceLines())
					irgendeine |= line instanceof DataLine && ((DataLine) line).isRunning();
			if (irgendeine == laeuft)
				return true;
		}
		return false;
	}
}
