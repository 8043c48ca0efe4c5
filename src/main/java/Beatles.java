import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Beatles extends JFrame implements ActionListener {

	private Image bild;
	private AudioClip track;
	private JButton startButton;
	private JButton stoppButton;
	private JPanel bildFlaeche;

	private String soundDatei;
	private URL codeBase;
	
	
	class ZeichenPanel extends JPanel {
		Image bild;
		public ZeichenPanel(Image Bild) {
			super();
			this.bild = Bild;
		}
	
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// getImage returns before the image data is loaded, so passing the panel as observer
			// lets it repaint once more of the image arrives.
			g.drawImage(bild, 0, 0, this);	// JPanel implementiert
		}	// Interface ImageObserver
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		//Start: JButton, der einen Sound auf der Basis der im Konstruktor gesetzten codeBase-URL laden und abspielen soll
		if (obj == startButton) {
			// Start stays disabled while a clip plays, so a second click cannot replace track and
			// leave the playing clip out of reach of stop().
			startButton.setEnabled(false);
			// Statt den Pfad als String zu uebergeben, wird vorher ein URL-Objekt erzeugt
				try {
					// Each start click loads a new clip from the file.
					URL soundURL = new URL(codeBase, soundDatei);
					 track = Applet.newAudioClip(soundURL);
				} catch (MalformedURLException exp) {
					System.err.println(exp.getMessage());
				}
			
				
			track.play();
			stoppButton.setEnabled(true);
		}

		//Stopp: JButton, der den momentan laufenden Sound stoppen soll
		if (obj == stoppButton) {
			// Stopp is enabled only after play(), so track has been assigned here.
			stoppButton.setEnabled(false);
			track.stop();	//stop() und loop() sind void-Methoden
			startButton.setEnabled(true);
		}
	}
	


	public static void main(String[] args) {
		new Beatles("All Together Now");
	}

	
	private final void initSoundDatei() {
		// Name der Sound-Datei
		soundDatei = "AllTogetherNow.au";
	}

	//Konstruktor, der das Fenster mit den Buttons und dem Panel zum Zeichnen erzeugt
	public Beatles(String title) {
		super(title);
		initSoundDatei();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(358,400);
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout()); 
		bild = Toolkit.getDefaultToolkit().getImage("Beatles.jpg"); //Image aus der Datei laden

		startButton = new JButton("Start"); //JButton mit der Beschriftung "Start" erzeugen
		cp.add(startButton, BorderLayout.NORTH);
		startButton.setEnabled(false); //Start-Button bleibt deaktiviert, bis die codeBase gesetzt ist
		startButton.addActionListener(this);
		
		bildFlaeche = new ZeichenPanel(bild); //JPanel zur Darstellung des Bildes auf der grafischen Oberflaeche erzeugen
		cp.add(bildFlaeche, BorderLayout.CENTER);

		stoppButton = new JButton("Stopp"); //JButton mit der Beschriftung "Stopp" erzeugen
		cp.add(stoppButton, BorderLayout.SOUTH);
		stoppButton.setEnabled(false); //nach Programmstart wird der mit "Stopp" beschriftete JButton deaktiviert
		stoppButton.addActionListener(this);
		setVisible(true);

		/*  Die Klasse Applet bietet die statische Methode newAudioClip zum Laden von Sound-Dateien,
		 *  die auch ohne JApplet genutzt werden kann. Dafuer wird die URL der Sound-Datei benoetigt,
		 *  hier relativ zum aktuellen Arbeitsverzeichnis:  */
		
		try {
			// The trailing slash makes codeBase a directory, so the relative name in the start
			// handler resolves inside it. With user.dir "/home/x" this gives
			// "file:/home/x/AllTogetherNow.au"; without the slash it would give
			// "file:/home/AllTogetherNow.au".
			codeBase = new URL("file:" + System.getProperty("user.dir") + '/');

		} catch (MalformedURLException e) {
			System.err.println(e.getMessage());
		}
		startButton.setEnabled(true); //nach dem Setzen der codeBase wird der Start-Button aktiviert
	}

}
