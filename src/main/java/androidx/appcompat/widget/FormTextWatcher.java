/*
 * Watches form inputs and, after each edit, enables a screen's action button only when the input
 * passes that kind's check, or filters the FAQ list for kind 2. The checks read the activity's own
 * input fields instead of the edited text, except the FAQ search, which uses the text handed in.
 * The FAQ filter rebuilds an adapter on every change and keeps the full question list of an opened
 * category in its own fields, so one watcher instance must stay with the search box across
 * keystrokes.
 */
package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;

import com.solrovio.turkiye.gui.CargoTrackingActivity;
import com.solrovio.turkiye.gui.FaqActivity;
import com.solrovio.turkiye.gui.account.ChangeEmailActivity;
import com.solrovio.turkiye.gui.account.ChangePasswordActivity;
import com.solrovio.turkiye.gui.account.ChangePhoneActivity;
import com.solrovio.turkiye.gui.account.ForgotPasswordActivity;
import com.solrovio.turkiye.gui.account.LoginActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import app.adapter.FaqAdapter;
import app.adapter.FaqQuestionAdapter;
import app.model.FaqCategory;
import app.model.FaqEntry;

/**
 * The app's text watchers, one class chosen by kind. Each kind checks its screen's input after
 * every change: 1 product tracking query, 2 FAQ search filter, 3 change e-mail, 5 change password,
 * 6 change phone, 7 forgot password, 8 login.
 */
public final class FormTextWatcher implements TextWatcher {

    // The same e-mail rule the login and register forms use.
    public static final Pattern EMAIL = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    public static final Locale TURKISH = new Locale("tr", "TR");

    public final int kind;
    public final Object target;

    // FAQ search in a category: the category's full question list, and the adapter this watcher
    // built from it (a different adapter means another category was opened).
    public ArrayList allQuestions;
    public FaqQuestionAdapter filteredAdapter;

    public FormTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 1: {
                // A query needs a code.
                CargoTrackingActivity act = (CargoTrackingActivity) target;
                // Trimmed first, so spaces alone keep the button disabled.
                act.queryButton.setEnabled(act.queryInput.getText().toString().trim().length() > 0);
                break;
            }
            case 2:
                filterFaq((FaqActivity) target, editable.toString());
                break;
            case 3: {
                ChangeEmailActivity act = (ChangeEmailActivity) target;
                // matches needs the whole input to fit the pattern, so a trailing space disables
                // save.
                act.saveButton.setEnabled(EMAIL.matcher(act.newEmailInput.getText().toString()).matches());
                break;
            }
            case 5: {
                // The current password is needed, and the new one has the register form's minimum
                // of 6 characters.
                ChangePasswordActivity act = (ChangePasswordActivity) target;
                act.saveButton.setEnabled(act.currentPasswordInput.getText().length() > 0
                        && act.newPasswordInput.getText().length() >= 6
                        && act.confirmPasswordInput.getText().length() >= 6);
                break;
            }
            case 6: {
                // Phone numbers have exactly 10 digits, as in the register form.
                ChangePhoneActivity act = (ChangePhoneActivity) target;
                // The count is of characters, so an 11th character disables save again.
                act.saveButton.setEnabled(act.newPhoneInput.getText().length() == 10);
                break;
            }
            case 7: {
                ForgotPasswordActivity act = (ForgotPasswordActivity) target;
                act.sendButton.setEnabled(EMAIL.matcher(act.emailInput.getText().toString()).matches());
                break;
            }
            case 8: {
                LoginActivity act = (LoginActivity) target;
                act.loginButton.setEnabled(act.emailInputLayout.getEditText().getText().length() > 0
                        && act.passwordInputLayout.getEditText().getText().length() > 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows only the categories (or, inside a category, the questions) whose text contains the
     * query, with the match in bold. An empty query shows the full list again.
     */
    public final void filterFaq(FaqActivity act, String text) {
        // Both branches compare the trimmed, lowered query against lowered text; an empty query
        // adds every item with no mark.
        String query = text.trim().toLowerCase(TURKISH);
        if (!act.detailShown) {
            // Categories that are not loaded yet leave the list unchanged.
            if (act.items == null) {
                return;
            }
            ArrayList filtered = new ArrayList();
            for (Object item : act.items) {
                FaqCategory category = (FaqCategory) item;
                // Old marks are cleared on every pass so that a title matched by an earlier query
                // is not left bold.
                category.spannedTitle = null;
                if (query.length() == 0) {
                    filtered.add(category);
                } else if (category.title != null && category.title.toLowerCase(TURKISH).contains(query)) {
                    category.spannedTitle = highlight(category.title, query);
                    filtered.add(category);
                }
            }
            act.filteredItems = filtered;
            act.adapter = new FaqAdapter(act, filtered);
            // Each keystroke makes a new adapter, so the item listener has to be set again every
            // time.
            act.adapter.listener = new t2.AppListener(act, 11);
            act.faqContainer.setAdapter(act.adapter);
        } else {
            if (act.questionAdapter == null) {
                return;
            }
            // The first search after a category opens finds the category's own adapter here and
            // saves its items as the full list; later keystrokes see the adapter built below and
            // keep that list. For example, 8 questions filtered by ka down to 3 are still filtered
            // from all 8 on the next key.
            if (act.questionAdapter != filteredAdapter) {
                allQuestions = act.questionAdapter.items;
            }
            // Marks a search left on the categories before one was opened go when the search is cleared.
            for (Object item : act.items == null || query.length() > 0 ? new ArrayList() : act.items) {
                ((FaqCategory) item).spannedTitle = null;
            }
            ArrayList filtered = new ArrayList();
            for (Object item : allQuestions) {
                FaqEntry entry = (FaqEntry) item;
                entry.spannedQuestion = null;
                if (query.length() == 0) {
                    filtered.add(entry);
                } else if (entry.question != null && entry.question.toLowerCase(TURKISH).contains(query)) {
                    entry.spannedQuestion = highlight(entry.question, query);
                    filtered.add(entry);
                }
            }
            // Storing the filtered adapter back on the activity is what the identity check above
            // relies on.
            filteredAdapter = new FaqQuestionAdapter(act, filtered);
            act.questionAdapter = filteredAdapter;
            act.faqContainer.setAdapter(filteredAdapter);
        }
    }

    public static CharSequence highlight(String text, String query) {
        // Only the first match is marked.
        int start = text.toLowerCase(TURKISH).indexOf(query);
        SpannableString spannable = new SpannableString(text);
        // Lowercasing can change a string's length, so the span end is checked against the
        // original text; with no match (start -1) the text comes back without a span.
        if (start >= 0 && start + query.length() <= text.length()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
