/*
 * The client fills only question and answer; spannedQuestion stays null.
 */
package app.model;

/** One question and its answer. spannedQuestion is the question with a search match marked. */
public class FaqEntry {
    public String question;
    public CharSequence spannedQuestion;
    public String answer;
}
