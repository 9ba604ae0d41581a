import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Build step: makes the game's raw word lists from a dictionary (Debian's wamerican-small, which,
 * unlike wamerican, holds no abbreviations).
 * words_N (6 letters), five_words_N and four_words_N hold 1500 lines each: a puzzle word, then
 * every other word of three or more of its letters, longest first, each ended by ' ' or ';',
 * at most 30 words and 27 of three letters. gamelist holds 4000 lines "difficulty wordNumber".
 * Usage: java tools/MakeWordLists.java DICTIONARY OUTDIR
 */
public class MakeWordLists {
	static final int LINES_PER_FILE = 1500;
	static final int FILES = 5;
	static final int MAX_WORDS = 30;
	static final int MAX_THREE_LETTER_WORDS = 27;
	static final int GAME_LIST_COUNT = 4000;

	public static void main(String[] args) throws IOException {
		Map<String, List<String>> bySignature = new TreeMap<>();
		// The TreeSet drops duplicate lines and fixes the order, so output depends only on the
		// dictionary and the seeds. The pattern drops capitals, apostrophes and words outside 3–6
		// letters.
		for (String word : new TreeSet<>(Files.readAllLines(Path.of(args[0])))) {
			if (word.matches("[a-z]{3,6}")) {
				bySignature.computeIfAbsent(signature(word), k -> new ArrayList<>()).add(word);
			}
		}
		Path out = Files.createDirectories(Path.of(args[1]));
		String[] prefixes = {"four_words_", "five_words_", "words_"};
		for (int length = 4; length <= 6; length++) {
			List<String> puzzles = new ArrayList<>();
			for (List<String> words : bySignature.values()) {
				for (String word : words) {
					if (word.length() == length) {
						puzzles.add(word);
					}
				}
			}
			Collections.shuffle(puzzles, new Random(length));
			for (int file = 0; file < FILES; file++) {
				try (PrintWriter writer = new PrintWriter(Files.newBufferedWriter(out.resolve(prefixes[length - 4] + (file + 1))))) {
					for (int line = 0; line < LINES_PER_FILE; line++) {
						// The modulo wraps when there are fewer than 7500 puzzles of this length,
						// so puzzles repeat. No puzzles at all throws ArithmeticException.
						writer.print(puzzleLine(puzzles.get((file * LINES_PER_FILE + line) % puzzles.size()), bySignature) + "\n");
					}
				}
			}
		}
		Random random = new Random(GAME_LIST_COUNT);
		try (PrintWriter writer = new PrintWriter(Files.newBufferedWriter(out.resolve("gamelist")))) {
			for (int level = 0; level < GAME_LIST_COUNT; level++) {
				// Difficulty is 4–6, and the word number is 0–7499, a line across the five files.
				writer.print((4 + random.nextInt(3)) + " " + random.nextInt(FILES * LINES_PER_FILE) + "\n");
			}
		}
	}

	static String signature(String word) {
		char[] letters = word.toCharArray();
		Arrays.sort(letters);
		return new String(letters);
	}

	/* The puzzle word, then the other words made of its letters, longest first. */
	static String puzzleLine(String puzzle, Map<String, List<String>> bySignature) {
		String letters = signature(puzzle);
		TreeSet<String> signatures = new TreeSet<>();
		// Every subset of at least three letter positions: for 6 letters, 64 − 1 − 6 − 15 = 42
		// masks. Repeated letters give equal signatures, which the set folds.
		for (int mask = 1; mask < (1 << letters.length()); mask++) {
			if (Integer.bitCount(mask) >= 3) {
				StringBuilder sub = new StringBuilder();
				for (int i = 0; i < letters.length(); i++) {
					if ((mask & (1 << i)) != 0) {
						sub.append(letters.charAt(i));
					}
				}
				signatures.add(sub.toString());
			}
		}
		List<String> others = new ArrayList<>();
		for (String sub : signatures) {
			for (String word : bySignature.getOrDefault(sub, List.of())) {
				if (!word.equals(puzzle)) {
					others.add(word);
				}
			}
		}
		others.sort((a, b) -> a.length() != b.length() ? b.length() - a.length() : a.compareTo(b));
		StringBuilder line = new StringBuilder(puzzle);
		int words = 1;
		int threeLetterWords = 0;
		for (String word : others) {
			// The count includes the puzzle, so at most 29 others follow.
			if (words == MAX_WORDS) {
				break;
			}
			// Three-letter words sort last, so the 28th ends the line.
			if (word.length() == 3 && ++threeLetterWords > MAX_THREE_LETTER_WORDS) {
				break;
			}
			line.append(' ').append(word);
			words++;
		}
		return line.append(';').toString();
	}
}
