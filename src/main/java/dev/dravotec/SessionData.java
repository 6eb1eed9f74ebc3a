package dev.dravotec;

/** What one world remembers between sessions; plain fields, so Gson writes and reads it as it stands. */
public class SessionData {

	public long lastSeen;              /* 0 until the first save */
	public long totalPlayMs;
	/**
	 * Gson fills through the no-arg constructor, so a file without a note keeps this empty string;
	 * an explicit null replaces it.
	 */
	public String note = "";
	public Pos lastPos;
	public String lastDimension;
	public Death lastDeath;

	public static class Pos {
		public int x;
		public int y;
		public int z;

		public Pos(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		/** Coordinates as a player reads them, e.g. "100, 64, -20". */
		@Override
		public String toString() {
			return this.x + ", " + this.y + ", " + this.z;
		}
	}

	public static class Death {
		public Pos pos;
		public String dimension;
		public long time;
	}
}
