/*
 * Builds trees of alternatives for a number padded with spaces to a range of widths, with small
 * char helpers and the singleton factory and version hooks. padTo works out which widths need
 * their own branch and calls buildRange once per branch. Each buildRange leaf holds an optional
 * minus literal followed by a Group wrapping a Range. padTo joins the branches through
 * WorkSpecMerger.toTree, which chains trees and simplifies the result. When inRange is set, every
 * width grows by one to leave a column for the leading minus.
 */
package app.components;

import flow.util.Collections2;

import image.decode.Assertions;

import com.google.android.gms.internal.measurement.i5_2;
import com.google.gson.internal.h_2;
import com.google.protobuf.p1_2;

import java.util.List;
import java.util.Set;

import ht.ComponentSet;

import jt.ListFactory;

import cu.ListBuilder;

import so.Constants;
import so.VersionProvider;

import sq.ComponentContainer;
import sq.ComponentFactory;

import uu.IntRange;

import wv.Group;
import wv.Literal;
import wv.Options;
import wv.Range;
import wv.Tree;

import xu.StringUtils;

public final class RangeTextBuilder implements ComponentFactory, VersionProvider {
	public static final RangeTextBuilder INSTANCE;

	public static void checkRadix(int radix) {
		// Accepts radixes 2 through 36 inclusive; any other value is passed to h_2.b with a
		// message and the range 2..36.
		if (2 <= radix && radix < 37) {
			return;
		}

		h_2.b(p1_2.b("radix ", radix, " was not in valid range "), new IntRange(2, 36, 1));
	}

	public static final boolean charsEqual(final char first, final char second, boolean ignoreCase) {
		if (first == second) {
			return true;
		}

		if (!ignoreCase) {
			return false;
		}

		// Comparing the lower case of the upper-case forms also matches characters whose
		// upper-case mappings differ but fold to the same lower case.
		final char upperCase = Character.toUpperCase(first);
		final char upperCase2 = Character.toUpperCase(second);

		if (upperCase == upperCase2) {
			return true;
		}

		return Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
	}

	public static boolean isBlank(char c) {
		// A no-break space fails Character.isWhitespace but passes isSpaceChar, so it counts as
		// blank here.
		if (!(Character.isWhitespace(c)) && !(Character.isSpaceChar(c))) {
			return false;
		}

		return true;
	}

	/** Builds the alternatives for a number padded to between the given widths. */
	public static final Tree padTo(final Integer number, final Integer from,
			final Integer to, final Options options, final String text,
			final boolean inRange) {
		options.getClass();
		text.getClass();
		// A null from makes sel Integer.MAX_VALUE, and a null to makes atLeast 0.
		final int n = number.intValue() + (inRange ? 1 : 0);
		final int sel = (from != null)
				? from.intValue() + (inRange ? 1 : 0)
				: Integer.MAX_VALUE;
		final int atLeast = (to != null)
				? to.intValue()
				: 0;
		final int maxElem = Math.min(sel, atLeast);
		if (n >= maxElem) {
			return buildRange(inRange, options, text, n, sel);
		}
		Tree cowTree = buildRange(inRange, options, text, n, n);
		for (int it = n; it < maxElem;) {
			it = it + 1;
			final Tree treeRange = buildRange(inRange, options, text, it, it);
			Tree tree = new Tree<>(
					Collections2.EMPTY,
					ListFactory.listOf(treeRange, WorkSpecMerger.toTree(
							ListFactory.listOf(new Tree<>(ListFactory.singleton(new Literal(" ")), Collections2.EMPTY), cowTree))));
			cowTree = tree;
		}

		// Example with number 2, from 5, to 4 and no sign: n=2, sel=5, atLeast=4. The loop offers
		// width 3, or a space before width 2, and then width 4, or a space before those choices.
		// Because atLeast < sel, the last branch below adds range(5,5) as a further alternative.
		if (atLeast > sel) {
			return WorkSpecMerger.toTree(
					ListFactory.listOf(
							new Tree<>(ListFactory.singleton(new Literal(StringUtils.repeat(atLeast - sel, " "))),
									Collections2.EMPTY),
							cowTree));
		}

		if (atLeast == sel) {
			return cowTree;
		}

		return new Tree<>(
				Collections2.EMPTY,
				ListFactory.listOf(buildRange(inRange, options, text, atLeast + 1, sel), cowTree));
	}

	public static final Tree buildRange(final boolean inRange, final Options options, final String text, int n, int m) {
		int bool = inRange ? 1 : 0;
		int augmentedSize = n;
		int augmentedMax = m;

		// Precondition: m must be at least 1, or at least 2 with a sign, since the minus takes one
		// column.
		if (augmentedMax < bool + 1) {
			Assertions.check("Check failed.");

			return null;
		}
		final ListBuilder orderedItemsTtsCommand = ListFactory.newBuilder();

		if (inRange) {
			orderedItemsTtsCommand.add(new Literal("-"));
		}

		final Integer num = (inRange) ? 1 : 0;
		// Subtracting the sign gives digit widths only; for example, inRange with n=3 and m=5
		// yields "-" and then Range(2,4).
		final Range range = new Range<Integer>(augmentedSize - num, augmentedMax - num, options, text,
				inRange);
		orderedItemsTtsCommand.add(new Group(ListFactory.singleton(range)));
		final List orderedItems = ListFactory.build(orderedItemsTtsCommand);
		return new Tree<>(orderedItems, Collections2.EMPTY);
	}

	public @Override
	Object create(final ComponentContainer componentContainer) {
		final Set set = componentContainer.getSet(ComponentSet.Component.class);
		return new ComponentSet(set);
	}

	public @Override
	Object getVersion() {
		List<Constants> entries = Constants.entries;
		Object i = i5_2.y.get().G();
		return i;
	}

	static {
		INSTANCE = new RangeTextBuilder();
	}
}
