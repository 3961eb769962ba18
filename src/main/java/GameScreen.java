/*
 * Runs the menu screens on a full-screen GameCanvas and returns control to the caller when each
 * one ends. runMenu returns the chosen option number, showInstructions and showRecords block until
 * the player leaves, and promptRecordName builds a name of up to three characters and inserts it
 * with a score into the records. Every screen draws, then waits for a key press and then for its
 * release, so one press acts once. keyPressed and keyReleased feed the same KeyState the loops
 * poll. ScoreStore "S" supplies the saved game and "R" the record table.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Screen for the menu, instructions, records and name entry. Each screen draws into the off-screen
 * buffer and shows it with flushGraphics. Input is polled through KeyState every 20 ms, and -1 is
 * treated as no key held.
 */
// Key states used below: 2 up, 8 down, 4 left, 6 right, 5 select.
public final class GameScreen extends GameCanvas {
	/**
	 * Shared by the polling loops, which load it from getKeyStates on each pass, and by the key
	 * callbacks at the end of the class.
	 */
	private KeyState keys;
	private Graphics graphics;
	/**
	 * Reloaded by each screen before drawing, so it holds whichever image the last screen loaded.
	 */
	private Image background;
	/**
	 * Replaced by each list screen; the 1-based selection n points at options[n-1], drawn on row
	 * n-1.
	 */
	private StringBuffer[] options;
	/**
	 * The saved game's stage, score, lives and round length, as saveSettings writes them. runMenu
	 * sets them to 1, 0, 3, 1 when none are stored.
	 */
	protected int savedStage;
	protected int savedScore;
	protected int savedLives;
	protected int savedSequenceLength;
	/**
	 * Loaded once here; its width places the cursor just left of the label column in runMenu and
	 * showInstructions.
	 */
	private Image buttonIcon;

	public GameScreen() {
		// Passing true suppresses key events for game-action keys, so those reach the screens only
		// through getKeyStates, while keyPressed still gets the other keys.
		super(true);
		setFullScreenMode(true);
		// Fetched once; it draws into the off-screen buffer that each flushGraphics call shows.
		graphics = getGraphics();
		keys = new KeyState();
		try {
			buttonIcon = Image.createImage("/botaoicone.png");
		} catch (IOException ex) {
		}
	}

	/**
	 * Returns 1 Continuar, 2 Novo Jogo, 3 Recordes, 4 Instruções or 5 Sair. With no stored
	 * settings, Continuar is neither drawn nor reachable and the cursor starts on 2.
	 */
	public final int runMenu() {
		int selection = 1;
		int key = -1;
		int waitKey;
		ScoreStore scoreStore = new ScoreStore("S");
		int[] settings = scoreStore.loadSettings();
		if (settings == null) {
			selection = 2;
			savedStage = 1;
			savedScore = 0;
			savedLives = 3;
			savedSequenceLength = 1;
		} else {
			savedStage = settings[0];
			savedScore = settings[1];
			savedLives = settings[2];
			savedSequenceLength = settings[3];
		}
		scoreStore.close();

		try {
			background = Image.createImage("/fundoMenu.png");
		} catch (IOException ex) {
		}
		options = new StringBuffer[5];
		options[0] = new StringBuffer("Continuar");
		options[1] = new StringBuffer("Novo Jogo");
		options[2] = new StringBuffer("Recordes");
		options[3] = new StringBuffer("Instru\u00e7\u00f5es");
		options[4] = new StringBuffer("Sair");

		// Every label starts where options[0] would be centred, and the cursor sits its own width
		// plus 2 px left of that. With width 240, text width 108 and icon width 16, iconX is (132
		// >> 1) - 18 = 48.
		int iconX = (getWidth() - Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_LARGE).stringWidth(options[0]
				.toString())
				>> 1)
				- buttonIcon.getWidth()
				- 2;
		// Row n-1 is at ((height - 50) + (n-1)*30) >> 1, so rows are 15 px apart. With height 320,
		// selection 1 gives 135 and selection 2 gives 150.
		int iconY = ((getHeight() - 50) + ((selection - 1) * 30)) >> 1;
		while (key != 5) {
			graphics.setColor(0, 137, 189);
			graphics.fillRect(0, 0, getWidth(), getHeight());
			graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
			graphics.setColor(255, 255, 255);
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_PLAIN, Font.SIZE_LARGE));
			if (settings != null) {
				graphics.drawString(options[0].toString(),
						(getWidth() - graphics.getFont().stringWidth(options[0]
								.toString()))
								>> 1, ((getHeight() - 50)) >> 1,
						(Graphics.LEFT | Graphics.TOP));
			}
			for (int i = 1; i < options.length; i++) {
				// Each label is offset by the width of options[0] instead of its own, so all
				// labels share one left edge.
				graphics.drawString(options[i].toString(),
						(getWidth() - graphics.getFont().stringWidth(options[0]
								.toString()))
								>> 1, ((getHeight() - 50) + (i * 30)) >> 1,
						(Graphics.LEFT | Graphics.TOP));
			}
			graphics.drawImage(buttonIcon, iconX, iconY, (Graphics.LEFT | Graphics.TOP));
			flushGraphics();
			key = -1;
			while (key == -1) {
				keys.setStateFromKeyCode(getKeyStates());
				key = keys.getState();
				try {
					Thread.sleep(20);
				} catch (InterruptedException ex) {
				}
			}
			// Up from the first reachable item wraps to Sair. Without a saved game, item 1 counts
			// as past the top, so 2 goes straight to 5.
			if (key == 2) {
				selection--;
				if ((selection == 0) || ((settings == null) && (selection == 1))) {
					selection = options.length;
				}
				iconY = ((getHeight() - 50) + ((selection - 1) * 30)) >> 1;
				// Waits for release so a held key moves the cursor only one row.
				while (key != -1) {
					keys.setStateFromKeyCode(getKeyStates());
					key = keys.getState();
					try {
						Thread.sleep(20);
					} catch (InterruptedException ex) {
					}
				}
			} else if (key == 8) {
				selection++;
				// Down past Sair wraps to the first reachable item: 2 when nothing is saved, else
				// 1.
				if (selection == (options.length + 1)) {
					if (settings == null) {
						selection = 2;
					} else {
						selection = 1;
					}
				}
				iconY = ((getHeight() - 50) + ((selection - 1) * 30)) >> 1;
				while (key != -1) {
					keys.setStateFromKeyCode(getKeyStates());
					key = keys.getState();
					try {
						Thread.sleep(20);
					} catch (InterruptedException ex) {
					}
				}
			}
		}
		// Waits for the select key to be released, so the next screen does not read the same press
		// as its own.
		waitKey = 0;
		while (waitKey != -1) {
			keys.setStateFromKeyCode(getKeyStates());
			waitKey = keys.getState();
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
			}
		}
		// Options 1 and 2 start a game, so a loading message stays on screen while the caller
		// prepares it.
		if ((selection == 1) || (selection == 2)) {
			graphics.setColor(0, 137, 189);
			graphics.fillRect(0, 0, getWidth(), getHeight());
			graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
			graphics.setColor(255, 255, 255);
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_LARGE));
			graphics.drawString("Carregando...",
					(getWidth() - graphics.getFont().stringWidth("Carregando.."))
							>> 1,
					(getHeight() - graphics.getFont().getHeight())
							>> 1, (Graphics.LEFT | Graphics.TOP));
			flushGraphics();
		}

		return selection;
	}

	/**
	 * Loops until Voltar (3) is chosen. Comandos and Regras each show a scrolling MessageBox and
	 * then return to this list.
	 */
	public final void showInstructions() {
		int selection = 1;
		int key = -1;
		MessageBox messageBox = new MessageBox(getWidth(), getHeight());
		try {
			background = Image.createImage("/fundoMenu1.png");
		} catch (IOException ex) {
		}
		options = new StringBuffer[3];
		options[0] = new StringBuffer("Comandos");
		options[1] = new StringBuffer("Regras");
		options[2] = new StringBuffer("Voltar");
		int iconX = (getWidth() - Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_LARGE).stringWidth(options[0]
				.toString())
				>> 1)
				- buttonIcon.getWidth()
				- 2;
		// Starts the cursor on row 0; rows here are at ((height - 35) + i*30) >> 1.
		int iconY = (getHeight() - 35) >> 1;
		while (selection != 3) {
			while (key != 5) {
				graphics.setColor(0, 137, 189);
				graphics.fillRect(0, 0, getWidth(), getHeight());
				graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
						Font.STYLE_BOLD, Font.SIZE_LARGE));
				graphics.drawString("Instru\u00e7\u00f5es", (getWidth() - 70)
						>> 1, (getHeight() >> 1) - 50,
						(Graphics.LEFT | Graphics.TOP));
				graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
						Font.STYLE_PLAIN, Font.SIZE_LARGE));
				for (int i = 0; i < options.length; i++) {
					graphics.drawString(options[i].toString(),
							(getWidth() - graphics.getFont().stringWidth(
									options[0].toString()))
									>> 1, ((getHeight() - 35) + (i * 30)) >> 1,
							(Graphics.LEFT | Graphics.TOP));
				}
				graphics.drawImage(buttonIcon, iconX, iconY,
						(Graphics.LEFT | Graphics.TOP));
				flushGraphics();
				key = -1;
				while (key == -1) {
					keys.setStateFromKeyCode(getKeyStates());
					key = keys.getState();
					try {
						Thread.sleep(20);
					} catch (InterruptedException ex) {
					}
				}
				if (key == 2) {
					selection--;
					if (selection == 0) {
						selection = options.length;
					}
					iconY = ((getHeight() - 35) + ((selection - 1) * 30)) >> 1;
					while (key != -1) {
						keys.setStateFromKeyCode(getKeyStates());
						key = keys.getState();
						try {
							Thread.sleep(20);
						} catch (InterruptedException ex) {
						}
					}
				} else if (key == 8) {
					selection++;
					if (selection == (options.length + 1)) {
						selection = 1;
					}
					iconY = ((getHeight() - 35) + ((selection - 1) * 30)) >> 1;
					while (key != -1) {
						keys.setStateFromKeyCode(getKeyStates());
						key = keys.getState();
						try {
							Thread.sleep(20);
						} catch (InterruptedException ex) {
						}
					}
				}
			}
			// The release wait leaves key at -1, which lets the inner selection loop run again on
			// the next pass of the outer loop.
			key = 0;
			while (key != -1) {
				keys.setStateFromKeyCode(getKeyStates());
				key = keys.getState();
				try {
					Thread.sleep(20);
				} catch (InterruptedException ex) {
				}
			}
			if (selection == 1) {
				messageBox
						.setText("COMANDOS:"
								+ "Utilize as teclas 1, 2, 3, 4, 5, 6 e 8 para realizar as seqüências mostradas na tela.");
			} else if (selection == 2) {
				messageBox
						.setText("REGRAS:"
								+ "Observe a seqüência de botões mostrada na tela e depois a repita."
								+ "\u00a3"
								+ "A quantidade de números na seqüência cresce a cada nível."
								+ "\u00a3"
								+ "A pontuação é a seguinte:"
								+ "\u00a3"
								+ "\u00a3"
								+ "Nenhum erro: 10 pontos"
								+ "\u00a3"
								+ "1 erro: 5 pontos"
								+ "\u00a3"
								+ "2 erros: 1 ponto"
								+ "\u00a3"
								+ "3 erros: Fim de jogo");
			}
			if (selection != 3) {
				graphics.setColor(0, 137, 189);
				graphics.fillRect(0, 0, getWidth(), getHeight());
				graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
				messageBox.paint(graphics);
				flushGraphics();
				// Up or left scrolls back. Any other key scrolls forward, and once isAtEnd reports
				// the end, the next such key closes the box.
				boolean reading = true;
				while (reading) {
					keys.setStateFromKeyCode(getKeyStates());
					key = keys.getState();
					if (key != -1) {
						if ((key == 2) || (key == 4)) {
							messageBox.scrollUp();
						} else {
							if (messageBox.isAtEnd()) {
								reading = false;
							} else {
								messageBox.scrollDown();
							}
						}
						graphics.setColor(0, 137, 189);
						graphics.fillRect(0, 0, getWidth(), getHeight());
						graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
						messageBox.paint(graphics);
						while (key != -1) {
							keys.setStateFromKeyCode(getKeyStates());
							key = keys.getState();
							try {
								Thread.sleep(20);
							} catch (InterruptedException ex) {
							}
						}
						// Flushes only after the key is released, so the new page appears when the
						// key is let go.
						flushGraphics();
					}
					try {
						Thread.sleep(20);
					} catch (InterruptedException ex) {
					}
				}
				messageBox.setText(":");
			}
			System.gc();
		}
	}

	/**
	 * Reads the record table, closes the store, then draws names and scores and waits for one
	 * press and release.
	 */
	public final void showRecords() {
		ScoreStore scoreStore = new ScoreStore("R");

		scoreStore.loadScores();
		String[] names = scoreStore.getNames();
		int[] scores = scoreStore.getScores();

		scoreStore.close();

		try {
			background = Image.createImage("/fundoMenu1.png");
		} catch (IOException ex) {
		}
		int key = -1;
		graphics.setColor(0, 137, 189);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
		graphics.setColor(255, 255, 255);
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_LARGE));
		graphics.drawString("Recordes",
				(getWidth() - graphics.getFont().stringWidth("Recordes")) >> 1,
				(getHeight() >> 1) - 50, (Graphics.LEFT | Graphics.TOP));
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_LARGE));
		// Names start at width/2 - nameWidth(names[0]) - 20, and scores are right-aligned to
		// width/2 + nameWidth(names[0]) + 20. With width 240 and a first name 24 px wide, names
		// start at 76 and scores end at 164.
		for (int i = 0; i < names.length; i++) {
			graphics.drawString(names[i],
					((getWidth() >> 1) - graphics.getFont().stringWidth(names[0]) - 20)
							, ((getHeight() - 35) + (i * 30))
							>> 1, (Graphics.LEFT | Graphics.TOP));
			graphics.drawString(String.valueOf(scores[i]),
					((getWidth() >> 1) + graphics.getFont()
							.stringWidth(names[0]) + 20
							- graphics.getFont().stringWidth(String
									.valueOf(scores[i])))
							, ((getHeight() - 35) + (i * 30))
							>> 1, (Graphics.LEFT | Graphics.TOP));
		}
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// The hint sits on the bottom line: its y is the screen height minus the small font
		// height.
		graphics.drawString("Aperte qualquer tecla",
				(getWidth() - graphics.getFont().stringWidth(
						"Aperte qualquer tecla"))
						>> 1, (getHeight() - graphics.getFont().getHeight()),
				(Graphics.LEFT | Graphics.TOP));
		flushGraphics();
		while (key == -1) {
			keys.setStateFromKeyCode(getKeyStates());
			key = keys.getState();
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
			}
		}
		while (key != -1) {
			keys.setStateFromKeyCode(getKeyStates());
			key = keys.getState();
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
			}
		}
	}

	/**
	 * Left and right turn a ring of items: Ok, A to Z, '_', '.', then "<-". The centre item is the
	 * current choice and the left and right items are its neighbours. Select acts on the centre.
	 * Entry ends on Ok or at three characters, then score is placed into the record table.
	 */
	public final void promptRecordName(int score) {
		String name = "";
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ_.";
		String leftItem = "Ok";
		String centerItem = "A";
		String rightItem = "B";
		// The alphabet position of the centre item, with -1 for Ok and -2 for "<-". From A, left
		// gives Ok (-1), then "<-" (-2), then a third left wraps to '.' (27) with '_' shown on its
		// left.
		int letterIndex = 0;
		int key = -1;
		boolean editing = true;
		try {
			background = Image.createImage("/fundoMenu1.png");
		} catch (IOException ex) {
		}

		// The first frame is drawn before any key is read, showing A between Ok and B with an
		// empty name.
		graphics.setColor(0, 137, 189);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
		graphics.setColor(255, 255, 255);
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_LARGE));
		graphics.drawString("RECORDE",
				(getWidth() - graphics.getFont().stringWidth("RECORDE")) >> 1,
				(getHeight() >> 1) - 50, (Graphics.LEFT | Graphics.TOP));
		graphics.drawString(name, (getWidth() - graphics.getFont().stringWidth(
				name))
				>> 1, ((getHeight() - graphics.getFont().getHeight()) >> 1)
				- graphics.getFont().getHeight(),
				(Graphics.LEFT | Graphics.TOP));
		graphics.drawString(centerItem,
				(getWidth() - graphics.getFont().stringWidth(centerItem)) >> 1,
				((getHeight() - graphics.getFont().getHeight()) >> 1)
						+ graphics.getFont().getHeight(),
				(Graphics.LEFT | Graphics.TOP));
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		// Side items use the medium font and sit 5 px either side of the centre item, with the
		// arrows 15 px beyond them.
		graphics.drawString(leftItem,
				((getWidth() - graphics.getFont().stringWidth(centerItem))
						>> 1)
						- graphics.getFont().stringWidth(leftItem) - 5,
				((getHeight() - graphics.getFont().getHeight()) >> 1)
						+ Font.getFont(Font.FACE_MONOSPACE,
								Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight(),
				(Graphics.LEFT | Graphics.TOP));
		graphics.drawString(rightItem,
				((getWidth() + graphics.getFont().stringWidth(centerItem))
						>> 1) + 5,
				((getHeight() - graphics.getFont().getHeight()) >> 1)
						+ Font.getFont(Font.FACE_MONOSPACE,
								Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight(),
				(Graphics.LEFT | Graphics.TOP));
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_LARGE));
		graphics.drawChar('<',
				((getWidth() - graphics.getFont().stringWidth(centerItem)) >> 1)
						- graphics.getFont().stringWidth(leftItem)
						- graphics.getFont().charWidth('<') - 15,
				((getHeight() - graphics.getFont().getHeight()) >> 1)
						+ Font.getFont(Font.FACE_MONOSPACE,
								Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight(),
				(Graphics.LEFT | Graphics.TOP));
		graphics.drawChar('>',
				((getWidth() + graphics.getFont().stringWidth(centerItem))
						>> 1)
						+ graphics.getFont().stringWidth(rightItem) + 15,
				((getHeight() - graphics.getFont().getHeight()) >> 1)
						+ Font.getFont(Font.FACE_MONOSPACE,
								Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight(),
				(Graphics.LEFT | Graphics.TOP));
		flushGraphics();
		while (editing) {
			while (key == -1) {
				keys.setStateFromKeyCode(getKeyStates());
				key = keys.getState();
				try {
					Thread.sleep(20);
				} catch (InterruptedException ex) {
				}
			}
			if (key == 4) {
				rightItem = centerItem;
				centerItem = leftItem;
				letterIndex--;
				if (letterIndex == 0) {
					leftItem = "Ok";
				} else if (letterIndex == -1) {
					leftItem = "<-";
				} else if (letterIndex == -2) {
					leftItem = String.valueOf(alphabet.charAt(alphabet.length() - 1));
				} else if (letterIndex == -3) {
					letterIndex = alphabet.length() - 1;
					leftItem = String.valueOf(alphabet.charAt((letterIndex - 1)));
				} else {
					leftItem = String.valueOf(alphabet.charAt(letterIndex - 1));
				}
			} else if (key == 6) {
				leftItem = centerItem;
				centerItem = rightItem;
				letterIndex++;
				// At '.' (27) the right neighbour becomes "<-". One more right sets the index to
				// -2, so the centre is "<-" and Ok is on the right, closing the ring.
				if (letterIndex == (alphabet.length() - 1)) {
					rightItem = "<-";
				} else if (letterIndex == alphabet.length()) {
					letterIndex = -2;
					rightItem = "Ok";
				} else {
					rightItem = String.valueOf(alphabet.charAt((letterIndex + 1)));
				}
			} else if (key == 5) {
				if (centerItem.equals("Ok")) {
					editing = false;
				} else if (centerItem.equals("<-")) {
					if (name.length() > 0) {
						name = name.substring(0, name.length() - 1);
					}
				} else {
					if (!centerItem.equals("_")) {
						name = name + centerItem;
					} else {
						// The '_' item adds a space to the name.
						name = name + " ";
					}
					// A third character ends entry without waiting for Ok.
					if (name.length() == 3) {
						editing = false;
					}
				}
			}
			// Waits for release before redrawing, so each press rotates the ring by only one item.
			while (key != -1) {
				keys.setStateFromKeyCode(getKeyStates());
				key = keys.getState();
				try {
					Thread.sleep(20);
				} catch (InterruptedException ex) {
				}
			}
			graphics.setColor(0, 137, 189);
			graphics.fillRect(0, 0, getWidth(), getHeight());
			graphics.drawImage(background, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
			graphics.setColor(255, 255, 255);
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_LARGE));
			graphics.drawString("RECORDE",
					(getWidth() - graphics.getFont().stringWidth("RECORDE"))
							>> 1, (getHeight() >> 1) - 50,
					(Graphics.LEFT | Graphics.TOP));
			graphics.drawString(name,
					(getWidth() - graphics.getFont().stringWidth(name)) >> 1,
					((getHeight() - graphics.getFont().getHeight()) >> 1)
							- graphics.getFont().getHeight(),
					(Graphics.LEFT | Graphics.TOP));
			graphics.drawString(centerItem,
					(getWidth() - graphics.getFont().stringWidth(centerItem))
							>> 1, ((getHeight() - graphics.getFont()
							.getHeight()) >> 1)
							+ graphics.getFont().getHeight(),
					(Graphics.LEFT | Graphics.TOP));
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
			graphics.drawString(leftItem,
					((getWidth() - graphics.getFont().stringWidth(centerItem))
							>> 1)
							- graphics.getFont().stringWidth(leftItem) - 5,
					((getHeight() - graphics.getFont().getHeight()) >> 1)
							+ Font.getFont(Font.FACE_MONOSPACE,
									Font.STYLE_BOLD, Font.SIZE_LARGE)
									.getHeight(), (Graphics.LEFT | Graphics.TOP));
			graphics.drawString(rightItem,
					((getWidth() + graphics.getFont().stringWidth(centerItem))
							>> 1) + 5,
					((getHeight() - graphics.getFont().getHeight()) >> 1)
							+ Font.getFont(Font.FACE_MONOSPACE,
									Font.STYLE_BOLD, Font.SIZE_LARGE)
									.getHeight(), (Graphics.LEFT | Graphics.TOP));
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_LARGE));
			graphics.drawChar('<',
					((getWidth() - graphics.getFont().stringWidth(centerItem))
							>> 1)
							- graphics.getFont().stringWidth(leftItem)
							- graphics.getFont().charWidth('<') - 15,
					((getHeight() - graphics.getFont().getHeight()) >> 1)
							+ Font.getFont(Font.FACE_MONOSPACE,
									Font.STYLE_BOLD, Font.SIZE_LARGE)
									.getHeight(), (Graphics.LEFT | Graphics.TOP));
			graphics.drawChar('>',
					((getWidth() + graphics.getFont().stringWidth(centerItem))
							>> 1)
							+ graphics.getFont().stringWidth(rightItem) + 15,
					((getHeight() - graphics.getFont().getHeight()) >> 1)
							+ Font.getFont(Font.FACE_MONOSPACE,
									Font.STYLE_BOLD, Font.SIZE_LARGE)
									.getHeight(), (Graphics.LEFT | Graphics.TOP));
			flushGraphics();
		}
		// Scans up from the bottom while score beats the entry there, so a tie goes below the
		// older entry. score must exceed the lowest stored score, or insertPos reaches the array
		// length. With 750, 600, 500, 400, 300 and score 550, pos stops at 1, and the table
		// becomes 750, 600, 550, 500, 400, dropping the last entry.
		ScoreStore scoreStore = new ScoreStore("R");

		scoreStore.loadScores();
		String[] names = scoreStore.getNames();
		int[] scores = scoreStore.getScores();
		int pos = scores.length - 1;
		while (pos >= 0 && score > scores[pos]) {
			pos--;
		}
		int insertPos = pos + 1;
		for (int i = scores.length - 2; i >= insertPos; i--) {
			scores[i + 1] = scores[i];
			names[i + 1] = names[i];
		}
		names[insertPos] = name;
		scores[insertPos] = score;

		// names and scores are the store's own arrays, changed in place above, so they are written
		// back as edited.
		scoreStore.saveScores(names, scores);
		scoreStore.close();
	}

	public final void keyPressed(int keyCode) {
		keys.onKeyPressed(keyCode);
	}

	public final void keyReleased(int keyCode) {
		// Any release clears the whole state, whichever key was let go.
		keys.reset();
	}
}
