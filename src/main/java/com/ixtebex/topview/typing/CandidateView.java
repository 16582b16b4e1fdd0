package com.ixtebex.topview.typing;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.setup.SetupAndViewCallback;

import candidates.CandidateList;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.topview.CandidateBar;
import com.ixtebex.topview.TopViewModel;
import com.ixtebex.topview.TopViewState;

import java.util.Collections;
import java.util.List;

import scrolling.ScrollInfo;

/**
 * The suggestion strip of the top bar: a horizontal row of the current candidates, best first.
 * It follows the {@link TopViewModel}'s state while attached, and a tapped candidate goes back to
 * the view model, which has it written into the editor.
 */
public class CandidateView extends RecyclerView implements TopViewModel.Listener {

    public ScrollInfo scrollInfo = ScrollInfo.NONE;
    /** The first candidate is the one auto-correction would commit, and is shown in bold. */
    public boolean highlighted;
    public List<CandidateList.CandidateItem> candidates = Collections.emptyList();
    /** Set once the user drags the strip; reset by each new list. */
    public boolean userScrolled;
    public final LinearLayoutManager layoutManager;
    public final CandidateAdapter candidateAdapter;

    private TopViewModel viewModel;
    /** The last state pushed into the strip, so an unchanged list keeps its scroll position. */
    private CandidateBar.CandidateState shownState;

    public CandidateView(Context context) {
        this(context, null);
    }

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        candidateAdapter = new CandidateAdapter();
        setLayoutManager(layoutManager);
        setAdapter(candidateAdapter);
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Connects the strip to the top bar's view model and shows the model's current state. */
    public void setViewModel(TopViewModel viewModel) {
        if (this.viewModel != null && isAttachedToWindow()) {
            this.viewModel.removeListener(this);
        }
        this.viewModel = viewModel;
        if (isAttachedToWindow()) {
            viewModel.addListener(this);
        }
        onTopViewStateChanged(viewModel.currentState());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The strip listens to the model only while attached, like the other views of the bar.
        if (viewModel != null) {
            viewModel.addListener(this);
            onTopViewStateChanged(viewModel.currentState());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewModel != null) {
            viewModel.removeListener(this);
        }
        super.onDetachedFromWindow();
    }

    /** Shows the strip with the state's candidates while the state asks for suggestions. */
    @Override
    public void onTopViewStateChanged(TopViewState topViewState) {
        if (!topViewState.showSuggestions) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setState(CandidateBar.stateOf(topViewState.suggestions));
    }

    /** Pushes a new list into the strip, starting again at its first candidate. */
    public void setState(CandidateBar.CandidateState state) {
        if (state.equals(shownState)) {
            return;
        }
        shownState = state;
        new SetupAndViewCallback(1, state).invoke(this);
    }

    /** Hides the strip (e.g. while voice input has the top bar); the next state shows it again. */
    public void hide() {
        stopScroll();
        shownState = null;
        setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            userScrolled = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The item widths are shares of the strip's width.
        if (w != oldw) {
            post(candidateAdapter::notifyDataSetChanged);
        }
    }

    /** Width of one item: a slot of a scrolling strip, or an equal share of a fixed one. */
    int itemWidth() {
        int width = getWidth();
        if (width == 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int slots = scrollInfo.isScrollable() ? CandidateBar.VISIBLE_SLOTS : Math.max(1, candidates.size());
        return width / slots;
    }

    void onCandidateClicked(int position) {
        if (viewModel != null && position >= 0 && position < candidates.size()) {
            viewModel.onCandidateClicked(candidates.get(position));
        }
    }

    /** One text cell per candidate. */
    public final class CandidateAdapter extends RecyclerView.Adapter<CandidateHolder> {

        @Override
        public CandidateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            int padding = getResources().getDimensionPixelSize(R.dimen.candidate_item_padding);
            textView.setPadding(padding, 0, padding, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.candidate_text_size));
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CandidateHolder holder = new CandidateHolder(textView);
            textView.setOnClickListener(v -> onCandidateClicked(holder.getBindingAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(CandidateHolder holder, int position) {
            CandidateList.CandidateItem item = candidates.get(position);
            holder.textView.setText(item.word);
            holder.textView.setTypeface(null, highlighted && position == 0 ? Typeface.BOLD : Typeface.NORMAL);
            ViewGroup.LayoutParams params = holder.textView.getLayoutParams();
            params.width = itemWidth();
            holder.textView.setLayoutParams(params);
        }

        @Override
        public int getItemCount() {
            return candidates.size();
        }
    }

    public static final class CandidateHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public CandidateHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
