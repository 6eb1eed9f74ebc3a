package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's text renderer: every character is 6 px wide, which is enough to wrap lines. */
public class class_327 {

	/** Wraps at spaces to at most the width; a word longer than a line is cut. */
	public List<class_5481> method_1728(class_2561 text, int width) {
		int max = Math.max(width / 6, 1);
		List<class_5481> lines = new ArrayList<>();
		String rest = text.getString();
		while (rest.length() > max) {
			int cut = rest.lastIndexOf(' ', max);
			if (cut <= 0) {
				cut = max;
			}
			lines.add(new class_5481(rest.substring(0, cut)));
			rest = rest.substring(cut).stripLeading();
		}
		lines.add(new class_5481(rest));
		return lines;
	}
}
