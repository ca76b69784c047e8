/*
 * Empty class with no members; instances carry no state or behaviour.
 */
package app.community.callback;

public class BestCommentSource {
}
