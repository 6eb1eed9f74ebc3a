/*
 * Shows the welcome-back recap for a snapshot of the previous session. The body comes from the
 * static buildRecapLines, which SessionTracker also uses for the chat recap. Init wraps that body
 * and lays out either Done alone or Done plus Clear note. Clear note calls tracker.clearNote,
 * which empties both the stored note and this snapshot's note. The ago and duration helpers turn
 * milliseconds into translated day, hour or minute text.
 */
package dev.dravotec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_746;

/**
 * The recap panel shown when the player re-enters a world after a meaningful absence.
 * All content is built as localized text, so the screen and the in-chat recap
 * share a single source of truth.
 */
public class WelcomeBackScreen extends class_437 {

	/**
	 * This is the snapshot taken on join, not the live data, so later tracking does not change
	 * what the recap shows.
	 */
	private final SessionData prev;
	private final SessionTracker tracker;
	private final List<class_5481> wrapped = new ArrayList<>();

	public WelcomeBackScreen(SessionData prev, SessionTracker tracker) {
		super(class_2561.method_43471("dravotec.recap.title"));
		this.prev = prev;
		this.tracker = tracker;
	}

	@Override
	protected void method_25426() {
		// The list is rebuilt on every init, such as after a resize, so lines are not appended
		// twice.
		this.wrapped.clear();
		int wrapWidth = Math.min(this.field_22789 - 60, 360);
		// The player may be null here; buildRecapLines then leaves out the distance.
		for (class_2561 line : buildRecapLines(this.prev, this.field_22787.field_1724)) {
			this.wrapped.addAll(this.field_22793.method_1728(line, wrapWidth));
		}

		int bottomY = this.field_22790 - 40;
		// A note that is present and not blank adds a Clear button beside Done. The two 150-wide
		// buttons sit at -154 and +4 from centre, leaving an 8 px gap. Otherwise Done alone is
		// centred at -75.
		if (this.prev.note != null && !this.prev.note.isBlank()) {
			this.method_37063(class_4185.method_46430(class_2561.method_43471("dravotec.recap.done"), b -> this.method_25419())
					.method_46434(this.field_22789 / 2 - 154, bottomY, 150, 20).method_46431());
			this.method_37063(class_4185.method_46430(class_2561.method_43471("dravotec.recap.clearnote"), b -> {
				this.tracker.clearNote();
				this.method_25419();
			}).method_46434(this.field_22789 / 2 + 4, bottomY, 150, 20).method_46431());
		} else {
			this.method_37063(class_4185.method_46430(class_2561.method_43471("dravotec.recap.done"), b -> this.method_25419())
					.method_46434(this.field_22789 / 2 - 75, bottomY, 150, 20).method_46431());
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 34, 0xFFFFD75E);
		// The body starts at y 60 with 12 px per wrapped line, below the title drawn at y 34.
		int y = 60;
		for (class_5481 line : this.wrapped) {
			context.method_35719(this.field_22793, line, this.field_22789 / 2, y, 0xFFFFFFFF);
			y += 12;
		}
	}

	/** The localized recap body, screen and chat alike. */
	public static List<class_2561> buildRecapLines(SessionData prev, class_746 player) {
		List<class_2561> lines = new ArrayList<>();
		// The current time is read once, so "last seen" is measured against a single instant.
		long now = System.currentTimeMillis();

		/* "Last seen" + play time */
		lines.add(class_2561.method_43469("dravotec.recap.lastseen", ago(now - prev.lastSeen)).method_27692(class_124.field_1075));
		// Play time is omitted while nothing has been accumulated.
		if (prev.totalPlayMs > 0) {
			lines.add(class_2561.method_43469("dravotec.recap.playtime", duration(prev.totalPlayMs)).method_27692(class_124.field_1080));
		}

		/* Last known position + distance from "here" */
		if (prev.lastPos != null && prev.lastDimension != null) {
			class_2561 posLine = class_2561.method_43469("dravotec.recap.lastpos",
					class_2561.method_43470(prev.lastPos.toString()).method_27692(class_124.field_1054),
					dimensionName(prev.lastDimension));

			// Distance is added only when the dimension id strings match, because coordinates from
			// another dimension would not compare.
			if (player != null && prev.lastDimension.equals(player.method_37908().method_27983().method_29177().toString())) {
				// The deltas are longs, so squaring large coordinate gaps cannot overflow an int.
				// For example, dx 3, dy 4, dz 0 gives a distance of sqrt(25) = 5, and the cast
				// truncates any fraction.
				long dx = player.method_31477() - prev.lastPos.x;
				long dy = player.method_31478() - prev.lastPos.y;
				long dz = player.method_31479() - prev.lastPos.z;
				int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
				posLine = posLine.method_27661().method_27693(" ").method_10852(
						class_2561.method_43469("dravotec.recap.distance", dist).method_27692(class_124.field_1080));
			}
			lines.add(posLine);
		}

		/* Last death */
		if (prev.lastDeath != null && prev.lastDeath.pos != null) {
			lines.add(class_2561.method_43469("dravotec.recap.death",
					class_2561.method_43470(prev.lastDeath.pos.toString()).method_27692(class_124.field_1054),
					dimensionName(prev.lastDeath.dimension)).method_27692(class_124.field_1061));
		}

		// An empty line separates the facts from the note section.
		lines.add(class_2561.method_43470(""));

		/* The note */
		if (prev.note != null && !prev.note.isBlank()) {
			lines.add(class_2561.method_43471("dravotec.recap.note.header").method_27692(class_124.field_1065));
			lines.add(class_2561.method_43470(prev.note).method_27695(class_124.field_1054, class_124.field_1056));
		} else {
			// With no note, the line shows the key's current binding name, so a rebound key is
			// named correctly.
			lines.add(class_2561.method_43469("dravotec.recap.note.empty", DravoTecClient.noteKey.method_16007())
					.method_27692(class_124.field_1063));
		}
		return lines;
	}

	/** Localized dimension name from a dimension id string; unknown ids fall back to the id itself. */
	private static class_2561 dimensionName(String dimensionId) {
		// For example, "minecraft:the_nether" becomes "dravotec.dim.minecraft:the_nether". Ids
		// with no translation are shown as plain text.
		String key = "dravotec.dim." + dimensionId;
		return class_1074.method_4663(key)
				? class_2561.method_43471(key) : class_2561.method_43470(dimensionId);
	}

	private static class_2561 ago(long ms) {
		// A negative gap, where lastSeen is later than now, is clamped to 0. For example,
		// 90,061,000 ms gives 1501 minutes, which is 25 hours or 1 day, and is shown as 1 day 1
		// hour.
		long minutes = Math.max(ms / 60000, 0);
		long hours = minutes / 60;
		long days = hours / 24;
		if (days > 0) {
			return class_2561.method_43469("dravotec.time.d", days, hours % 24);
		}
		if (hours > 0) {
			return class_2561.method_43469("dravotec.time.h", hours, minutes % 60);
		}
		// Gaps under a minute are shown as 1 minute rather than 0.
		return class_2561.method_43469("dravotec.time.m", Math.max(minutes, 1));
	}

	private static class_2561 duration(long ms) {
		// For example, 3,900,000 ms gives 65 minutes, which is 1 hour, and is shown as 1 hour 5
		// minutes. Totals under a minute are shown as 1 minute.
		long minutes = ms / 60000;
		long hours = minutes / 60;
		long days = hours / 24;
		if (days > 0) {
			return class_2561.method_43469("dravotec.time.dur.dh", days, hours % 24);
		}
		if (hours > 0) {
			return class_2561.method_43469("dravotec.time.dur.hm", hours, minutes % 60);
		}
		return class_2561.method_43469("dravotec.time.dur.m", Math.max(minutes, 1));
	}
}
