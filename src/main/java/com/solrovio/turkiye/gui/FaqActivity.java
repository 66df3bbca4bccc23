/*
 * FAQ screen that loads its entries on a background thread, lists them in a RecyclerView and
 * offers an in-place search bar. loadFaqs starts a LoaderRunnable with code 13, and setupList
 * rebuilds the list from items and attaches an AppListener with code 11 to the new adapter. The
 * search bar's visibility and detailShown decide what Back does. It first closes the search, then
 * rebuilds the list when detailShown is set, and only then leaves the screen.
 */
package com.solrovio.turkiye.gui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.LoaderRunnable;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.FormTextWatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ToolbarElevationScrollListener;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.helper.ActivityHelper;

import app.ui.FaqClickAction;

import app.ui.nav.AppHelper;

import app.adapter.FaqAdapter;
import app.adapter.FaqQuestionAdapter;

import t2.AppListener;

public class FaqActivity extends AppCompatActivity {

    public Toolbar              toolbar;
    public RecyclerView         faqContainer;
    public LinearLayout         loadingLayout;
    public RelativeLayout       errorLayout;
    public RelativeLayout       disconnectLayout;
    public TextView             errorTryAgainButton;
    public TextView             disconnectTryAgainButton;
    public TextView             errorCodeText;
    public RelativeLayout       searchLayout;
    public ImageButton          searchButton;
    public EditText             searchInput;
    public FaqAdapter           adapter;
    public FaqQuestionAdapter   questionAdapter;
    /**
     * setupList clears this flag; while it is set, handleBack rebuilds the list instead of closing
     * the screen.
     */
    public boolean              detailShown = false;

    public ArrayList            items;
    public ArrayList            filteredItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        toolbar = findViewById(R.id.faq_toolbar);
        faqContainer = findViewById(R.id.faq_container);
        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        errorTryAgainButton = findViewById(R.id.error_try_again_btn);
        disconnectTryAgainButton = findViewById(R.id.disconnect_try_again_btn);
        searchLayout = findViewById(R.id.search_layout);
        searchButton = findViewById(R.id.search_item);
        searchInput = findViewById(R.id.search_input);
        errorCodeText = findViewById(R.id.error_code_text);

        errorTryAgainButton.setOnClickListener(new FaqClickAction(this,0));
        disconnectTryAgainButton.setOnClickListener(new FaqClickAction(this,1));
        faqContainer.addOnScrollListener(new ToolbarElevationScrollListener(this, 1));
        loadFaqs();
        searchInput.addTextChangedListener(new FormTextWatcher(this, 2));
    }

    public final void loadFaqs() {
        // Each call starts a new thread; nothing here stops an earlier load that is still running.
        Thread thread = new Thread(new LoaderRunnable(this, 13));
        thread.start();
    }

    public final void setupList(){
        detailShown = false;
        // Existing child views are removed before the new adapter fills the list.
        faqContainer.removeAllViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter is built over items as it stands when this runs, so setupList has to run
        // after items has been filled.
        adapter = new FaqAdapter(this, items);
        faqContainer.setLayoutManager(layoutManager);
        faqContainer.setHasFixedSize(true);
        faqContainer.setAdapter(adapter);

        // The listener goes onto the freshly created adapter, so every rebuild attaches it again.
        adapter.listener = new AppListener(this, 11);
    }

    public void onSearch(View v){
        searchLayout.setVisibility(View.VISIBLE);
        searchInput.requestFocus();

        AppHelper.getInstance();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        // When nothing has focus, showSoftInput gets a new, unattached View instead of null.
        inputMethodManager.showSoftInput(currentFocus == null ? new View(this) : currentFocus, InputMethodManager.SHOW_IMPLICIT);

        // animated is static on both adapter classes, so the flag affects every instance, not just
        // this screen's adapters; handleBack turns both off again.
        FaqAdapter.animated = true;
        FaqQuestionAdapter.animated = true;
    }

    public void onBack(View v){
        handleBack();
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    public void onClear(View v) {
        // Clearing the Editable fires the FormTextWatcher attached in onCreate, just as typing
        // would.
        searchInput.getText().clear();
    }

    public final void handleBack(){
        // The keyboard is hidden on every back path, before deciding what Back does.
        AppHelper.getInstance().hideKeyboard(this);
        if (searchLayout.getVisibility() == View.VISIBLE){
            searchLayout.setVisibility(View.GONE);
            // Clearing the text here also fires the search watcher, before the animation flags are
            // turned off.
            searchInput.getText().clear();

            FaqAdapter.animated = false;
            FaqQuestionAdapter.animated = false;
        }else{
            if (detailShown){
                setupList();
            }else{
                super.onBackPressed();
            }
        }
    }
}
