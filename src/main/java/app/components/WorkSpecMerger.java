/*
 * Combines two jobs behind one singleton: editing Tree structures of Nodes, and acting as a
 * database migration and component factory. toTree folds a list of trees from right to left with
 * concatTrees, which grafts one tree under every leaf of another. simplifyTree then normalizes the
 * result by merging runs of Groups, moving Barrier nodes down to the leaves and replacing itemless
 * children with their own children. migrate first rewrites workspec rows with SQL, then stamps
 * last_enqueue_time with the current time.
 */
package app.components;

import android.content.ContentValues;

import flow.util.CollectionUtils;
import flow.util.Collections2;
import flow.util.ListHelper;
import flow.util.ListUtils;

import com.google.android.gms.internal.measurement.i5_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import jt.Dependency;
import jt.ListFactory;

import kt.Tracker;

import m8.Migration;

import so.Constants;
import so.VersionProvider;

import sq.ComponentContainer;
import sq.ComponentFactory;

import t8.Database;

import wv.Barrier;
import wv.Group;
import wv.Node;
import wv.Tree;

public final class WorkSpecMerger
		implements ComponentFactory, Migration, VersionProvider {
	public static final WorkSpecMerger INSTANCE;

	/** Chains the given trees from last to first and simplifies the result. */
	public static final Tree toTree(
			final List<? extends Tree> worker) {
		Collections2 empty = Collections2.EMPTY;
		Tree tree = new Tree<>(empty, empty);
		// Folding from the end puts the first tree outermost: for [A, B], B sits under every leaf
		// of A, and the empty tree sits under B's leaves. An empty list yields a simplified empty
		// tree.
		if (!worker.isEmpty()) {
			for (final ListIterator<? extends Tree> listItr = worker.listIterator(worker.size()); listItr
					.hasPrevious();) {
				tree = concatTrees(listItr.previous(), tree);
			}
		}

		return simplifyTree(tree, empty);
	}

	/** Appends {@code child} below every leaf of {@code parent}. */
	public static final Tree concatTrees(
			Tree parent, final Tree child) {
		// A leaf absorbs the child; for example, leaf [x] with child ([y], [C1, C2]) becomes ([x,
		// y], [C1, C2]).
		if (parent.children.isEmpty()) {
			return new Tree<>(ListUtils.concat(parent.items, child.items), child.children);
		}

		final Iterable<Tree> children = parent.children;
		final List<Tree> merged = new ArrayList<>(CollectionUtils.capacity(children, 10));

		for (final Tree item : children) {
			merged.add(concatTrees(item, child));
		}

		// Only leaves change, so the same child ends up copied under every leaf.
		return new Tree<>(parent.items, merged);
	}

	/**
	 * Merges adjacent groups, pushes barriers down to the leaves and drops
	 * empty intermediate nodes.
	 */
	public static final Tree simplifyTree(
			Tree parent, final List worker) {
		final List<Node> concatItems = new ArrayList<>();
		// Barriers inherited from ancestors seed this buffer, and barriers found here are added to
		// it and handed to every child.
		final List<Node> currentBuffer = new ArrayList<>(worker);
		List<Node> groupBuffer = null;

		// Consecutive Groups merge, a Barrier is moved out without breaking the run, and any other
		// node flushes the pending Group first; for example, [G(a), Barrier, G(b), L] becomes
		// [G(a, b), L].
		for (final Node node : (List<Node>) parent.items) {
			if (node instanceof Group) {
				if (groupBuffer != null) {
					groupBuffer.addAll(((Group) node).items);
				} else {
					groupBuffer = new ArrayList<>(((Group) node).items);
				}
			} else if (node instanceof Barrier) {
				currentBuffer.add(node);
			} else {
				if (groupBuffer != null) {
					concatItems.add(new Group(groupBuffer));
					groupBuffer = null;
				}
				concatItems.add(node);
			}
		}

		List<Tree> subTree;
		{
			final Iterable<Tree> iterable = parent.children;
			final Collection<Tree> destination = new ArrayList<Tree>();
			for (final Tree next : iterable) {
				final Tree simplified = simplifyTree(next, currentBuffer);
				final Collection<Tree> elements;
				// A child that simplifies to no items is replaced by its own children, lifting
				// them one level; one with no children either is kept as is.
				if (simplified.items.isEmpty()) {
					final Collection<Tree> collection2;
					if (simplified.children.isEmpty()) {
						collection2 = ListFactory.singleton(simplified);
					} else {
						collection2 = (Collection<Tree>) simplified.children;
					}
					elements = collection2;
				} else {
					elements = ListFactory.singleton(simplified);
				}
				ListHelper.addAllTo(destination, elements);
			}
			subTree = (List<Tree>) destination;
		}

		// Each leaf gains a single child holding the collected barriers, possibly none, so this is
		// where barriers land.
		if (subTree.isEmpty()) {
			subTree = ListFactory.singleton(new Tree<Object>(currentBuffer, Collections2.EMPTY));
		}

		if (groupBuffer == null) {
			return new Tree<>(concatItems, subTree);
		}

		// A trailing Group run is pushed into the children when any child starts with a Group.
		// Example: items [L, G(a)] with children [G(b), ...] and [M, ...] become items [L] with
		// children [G(a, b), ...] and [G(a), M, ...]. Otherwise the run is appended here.
		if (!subTree.isEmpty()) {
			for (final Tree candidate : subTree) {
				final Node findFirst = (Node) ListUtils.firstOrNull(candidate.items);
				if ((findFirst != null) && findFirst instanceof Group) {
					final List<Tree> original = subTree;
					final List<Tree> collection = new ArrayList<>(CollectionUtils.capacity(original, 10));
					for (final Tree item : original) {
						final List<Node> collection3 = item.items;
						final List<Tree> collection4 = item.children;

						final Node first = (Node) ListUtils.firstOrNull(collection3);
						final Tree list;
						if (first instanceof Group) {
							list = new Tree(
									ListUtils.concat(
											ListFactory.singleton(
													new Group(ListUtils.concat(groupBuffer, ((Group) first).items))),
											ListUtils.drop(collection3, 1)),
									collection4);
						} else {
							if (first == null) {
								list = new Tree(ListFactory.singleton(new Group(groupBuffer)), collection4);
							} else {
								final List list2 = ListUtils.concat(ListFactory.singleton(new Group(groupBuffer)), collection3);
								list = new Tree(list2, collection4);
							}
						}

						collection.add(list);
					}
					return new Tree<>(concatItems, collection);
				}
			}
		}

		concatItems.add(new Group(groupBuffer));
		return new Tree<>(concatItems, subTree);
	}

	public @Override
	void migrate(final Database database) {
		database.getClass();
		// The UPDATE runs first so that it still sees the old last_enqueue_time values before
		// updateRows overwrites them with the current time.
		database.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
		final long last_enqueue_time = System.currentTimeMillis();
		final ContentValues contentValues = new ContentValues(1);
		contentValues.put("last_enqueue_time", last_enqueue_time);
		database.updateRows(contentValues, new Object[0]);
	}

	public @Override
	Object create(final ComponentContainer componentContainer) {
		final Dependency dependency = componentContainer.get(Dependency.class);
		return new Tracker();
	}

	public @Override
	Object getVersion() {
		List<Constants> entries = Constants.entries;
		Object i = i5_2.y.get().Z();
		return i;
	}

	static {
		INSTANCE = new WorkSpecMerger();
	}
}
