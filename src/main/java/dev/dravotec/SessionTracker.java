package dev.dravotec;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5218;
import net.minecraft.class_642;

/**
 * Holds the per-world session for the logged-in world: snapshots the previous session on join
 * (so the recap can still display it while play continues), tracks periodic position/death/
 * playtime, and opens the recap/note screens on their hotkeys.
 */
public class SessionTracker {

	private String worldId;
	private SessionData data;          /* live data for this session */
	private SessionData previous;      /* snapshot of what the last session stored (null if first visit) */

	private long joinTimeMs;
	private long lastAccumMs;
	private int ticksSinceJoin;
	private int saveCounter;
	private boolean recapPending;
	private boolean wasDead;

	public void onJoin(class_310 client) {
		this.worldId = resolveWorldId(client);
		if (this.worldId == null) {
			return;
		}
		this.data = SessionStorage.load(this.worldId);
		// A lastSeen of 0 marks a world never saved before, so there is no previous session to
		// recap.
		this.previous = this.data.lastSeen > 0 ? SessionStorage.copy(this.data) : null;
		this.joinTimeMs = System.currentTimeMillis();
		// Play time is accumulated from this point; saveNow adds the elapsed span and moves the
		// mark forward.
		this.lastAccumMs = this.joinTimeMs;
		this.ticksSinceJoin = 0;
		this.saveCounter = 0;
		this.recapPending = this.previous != null;
		this.wasDead = false;
		DravoTecClient.LOGGER.info("Tracking session for {}", this.worldId);
	}

	public void onDisconnect() {
		if (this.worldId != null && this.data != null) {
			this.saveNow();
		}
		this.worldId = null;
		this.data = null;
		this.previous = null;
		this.recapPending = false;
	}

	public void tick(class_310 client) {
		// Key presses are drained even when no screen can open, so presses queued while
		// unavailable do not fire later.
		while (DravoTecClient.noteKey.method_1436()) {
			if (this.data != null && client.field_1755 == null) {
				client.method_1507(new NoteScreen(this));
			}
		}
		while (DravoTecClient.recapKey.method_1436()) {
			if (this.previous != null && client.field_1724 != null && client.field_1755 == null) {
				client.method_1507(new WelcomeBackScreen(this.previous, this));
			}
		}

		if (this.worldId == null || this.data == null || client.field_1724 == null) {
			return;
		}

		this.ticksSinceJoin++;

		/* Death detection */
		boolean dead = client.field_1724.method_29504();
		// Only the alive-to-dead edge records a death, so one death is stored once however long
		// the death screen stays up.
		if (dead && !this.wasDead) {
			SessionData.Death d = new SessionData.Death();
			class_2338 p = client.field_1724.method_24515();
			d.pos = new SessionData.Pos(p.method_10263(), p.method_10264(), p.method_10260());
			d.dimension = client.field_1724.method_37908().method_27983().method_29177().toString();
			d.time = System.currentTimeMillis();
			this.data.lastDeath = d;
			// Saves at once so the death survives a crash or quit straight from the death screen.
			this.saveNow();
		}
		this.wasDead = dead;

		/* Periodic position capture (every second) */
		if (this.ticksSinceJoin % 20 == 0) {
			class_2338 p = client.field_1724.method_24515();
			this.data.lastPos = new SessionData.Pos(p.method_10263(), p.method_10264(), p.method_10260());
			this.data.lastDimension = client.field_1724.method_37908().method_27983().method_29177().toString();
		}

		/* Periodic save (every 60s) */
		if (++this.saveCounter >= 20 * 60) {
			this.saveCounter = 0;
			this.saveNow();
		}

		/* Fire the automatic recap once the player is in and settled */
		if (this.recapPending && this.ticksSinceJoin > 60 && client.field_1755 == null) {
			this.recapPending = false;
			WwiConfig cfg = WwiConfig.get();
			// Absence is join time minus the previous lastSeen, e.g. 30 min away with
			// recapMinMinutes 20 shows the recap.
			long awayMs = this.joinTimeMs - this.previous.lastSeen;
			if (cfg.enabled && awayMs >= cfg.recapMinMinutes * 60_000L) {
				if (cfg.chatOnly) {
					this.sendChatRecap(client);
				} else {
					client.method_1507(new WelcomeBackScreen(this.previous, this));
				}
			}
		}
	}

	private void sendChatRecap(class_310 client) {
		client.field_1724.method_7353(class_2561.method_43471("dravotec.chat.header"), false);
		for (class_2561 line : WelcomeBackScreen.buildRecapLines(this.previous, client.field_1724)) {
			client.field_1724.method_7353(line, false);
		}
	}

	/** Flush accumulated time + save the session file. */
	public void saveNow() {
		if (this.worldId == null || this.data == null) {
			return;
		}
		long now = System.currentTimeMillis();
		// Adds only the time since the last flush, so repeated saves never count the same span
		// twice.
		this.data.totalPlayMs += now - this.lastAccumMs;
		this.lastAccumMs = now;
		this.data.lastSeen = now;
		SessionStorage.save(this.worldId, this.data);
	}

	public String getNote() {
		return this.data != null ? this.data.note : "";
	}

	public void setNote(String note) {
		if (this.data == null) {
			return;
		}
		this.data.note = note;
		this.saveNow();
	}

	/** Clear both the stored note and the one shown in the current recap snapshot. */
	public void clearNote() {
		// The snapshot is what the open recap displays, so it is cleared too for the change to
		// show.
		if (this.previous != null) {
			this.previous.note = "";
		}
		this.setNote("");
	}

	/** Returns null when neither a local world nor a server entry is known. */
	private static String resolveWorldId(class_310 client) {
		// A local integrated server is keyed by its save folder, as worlds may share a name;
		// otherwise the server entry's address is used, prefixed to keep the two apart.
		if (client.method_1542() && client.method_1576() != null) {
			return "sp:" + client.method_1576().method_27050(class_5218.field_24188).getParent().getFileName();
		}
		class_642 entry = client.method_1558();
		if (entry != null) {
			return "mp:" + entry.field_3761;
		}
		return null;
	}
}
