/*
 * Keeps game data in MIDP record stores, each record encoded with DataOutputStream. A store named
 * "R" holds the record table, one record per entry holding a UTF name then an int score, and is
 * seeded with five default entries when empty. Other stores, as GameScreen uses "S", hold one
 * record of four ints for the saved game. A caller constructs the object, which opens the store,
 * then loads or saves, and ends with close or deleteStore.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class ScoreStore {

	private RecordStore store;
	/**
	 * Filled by loadScores and null until it reads records. The getters return these same arrays,
	 * so a caller's edits before saveScores act on them directly.
	 */
	private String[] names;
	private int[] scores;

	// opens the named record store; an empty "R" store is filled with default scores
	public ScoreStore(String storeName) {
		try {
			store = RecordStore.openRecordStore(storeName, true);
			if (storeName.equals("R")) {
				// Seeds only an empty store, so saved records survive reopening. The defaults run
				// from 750 down to 300, keeping the table sorted highest first, as GameScreen's
				// insertion expects.
				if (store.getNumRecords() == 0) {
					int[] scoreArray = new int[5];
					scoreArray[0] = 750;
					scoreArray[1] = 600;
					scoreArray[2] = 500;
					scoreArray[3] = 400;
					scoreArray[4] = 300;
					for (int i = 0; i < 5; i++) {
						ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
						DataOutputStream dataStream = new DataOutputStream(outputStream);
						dataStream.writeUTF("PC");
						dataStream.writeInt(scoreArray[i]);
						dataStream.flush();
						byte[] bytes = outputStream.toByteArray();
						store.addRecord(bytes, 0, bytes.length);
						dataStream.close();
						outputStream.close();
					}
				}
			}
		} catch (RecordStoreException ex) {
		} catch (IOException ex) {
		}
	}

	// loads the name and score of every record
	public final void loadScores() {
		int numReg = 0;
		try {
			numReg = store.getNumRecords();
		} catch (RecordStoreNotOpenException ex) {
		}
		if (numReg > 0) {
			names = new String[numReg];
			scores = new int[numReg];
			try {
				for (int i = 0; i < numReg; i++) {
					// Record ids start at 1, so entry i is read from id i+1, in the order the
					// constructor added them.
					byte[] regData = store.getRecord(i + 1);
					ByteArrayInputStream inputStream = new ByteArrayInputStream(regData);
					DataInputStream dataStream = new DataInputStream(inputStream);
					names[i] = dataStream.readUTF();
					scores[i] = dataStream.readInt();
					dataStream.close();
					inputStream.close();
				}
			} catch (RecordStoreException ex) {
				System.out.println("Erro no Record Store!");
			} catch (IOException ex) {
				System.out.println("Erro ao comunicar com o Buffer!");
			}
		}
	}

	public final String[] getNames() {
		return names;
	}

	public final int[] getScores() {
		return scores;
	}

	/* Writes the first five names and scores over the existing records,
	each record holding a name followed by its score. */
	public final void saveScores(String[] names, int[] scores) {
		try {
			int numReg = store.getNumRecords();
			// Exactly five entries are encoded, so both arrays need at least five elements.
			// setRecord only replaces existing ids, so entries beyond the record count are encoded
			// but not stored.
			for (int i = 0; i < 5; i++) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				DataOutputStream dataStream = new DataOutputStream(outputStream);
				dataStream.writeUTF(names[i]);
				dataStream.writeInt(scores[i]);
				dataStream.flush();
				byte[] data = outputStream.toByteArray();
				if (i < numReg) {
					store.setRecord(i + 1, data, 0, data.length);
				}
				dataStream.close();
				outputStream.close();
			}
		} catch (RecordStoreException ex) {
			System.out.println("Erro no Record Store!");
		} catch (IOException ex) {
			System.out.println("Erro ao comunicar com o Buffer!");
		}
	}

	// saves the four settings values as the store's single record
	public final void saveSettings(int stage, int score, int lives, int sequenceLength) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream dataStream = new DataOutputStream(outputStream);
			dataStream.writeInt(stage);
			dataStream.writeInt(score);
			dataStream.writeInt(lives);
			dataStream.writeInt(sequenceLength);
			dataStream.flush();
			byte[] bytes = outputStream.toByteArray();
			// Replacing record 1 keeps a single record, which is the count loadSettings checks
			// before reading.
			if (store.getNumRecords() == 1) {
				store.setRecord(1, bytes, 0, bytes.length);
			} else {
				store.addRecord(bytes, 0, bytes.length);
			}
			dataStream.close();
			outputStream.close();
		} catch (RecordStoreException ex) {
		} catch (IOException ex) {
		}
	}

	// loads the four settings values, or returns null when none are stored
	public final int[] loadSettings() {
		int[] settingsArray = null;
		try {
			// Any record count other than one leaves the result null; runMenu treats null as no
			// saved game.
			if (store.getNumRecords() == 1) {
				settingsArray = new int[4];
				byte[] regData = store.getRecord(1);
				ByteArrayInputStream inputStream = new ByteArrayInputStream(regData);
				DataInputStream dataStream = new DataInputStream(inputStream);
				settingsArray[0] = dataStream.readInt();
				settingsArray[1] = dataStream.readInt();
				settingsArray[2] = dataStream.readInt();
				settingsArray[3] = dataStream.readInt();
				dataStream.close();
				inputStream.close();
			}
		} catch (RecordStoreException ex) {
			System.out.println("Erro no Record Store!");
		} catch (IOException ex) {
			System.out.println("Erro ao comunicar com o Buffer!");
		}
		return settingsArray;
	}

	// closes the score store 
	public final void close() {
		try {
			store.closeRecordStore();
		} catch (RecordStoreException ex) {
		}
	}

	// closes and deletes the score store
	public final void deleteStore(String storeName) {
		try {
			// The store is closed before deletion, and the name is passed in because the object
			// does not keep it.
			store.closeRecordStore();
			RecordStore.deleteRecordStore(storeName);
		} catch (RecordStoreException ex) {
		}
	}
}
