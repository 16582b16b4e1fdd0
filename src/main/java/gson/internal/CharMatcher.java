/*
 * Abstract base for character matchers; it adds nothing to AbstractMatcher.
 */
package gson.internal;

public abstract class CharMatcher extends AbstractMatcher
{
}
