/*
 * Lets the user reorder compressed dashboard cards by long-press dragging them vertically, and
 * dismiss them by swiping left or right. Moves and swipes go to the DashAdapter as adapter
 * positions. Starting a drag plays a 100 ms animation that lifts and enlarges the card, and
 * clearView plays the reverse to settle it.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final DashAdapter mAdapter;

    SimpleItemTouchHelperCallback(DashAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return super.getSwipeEscapeVelocity(defaultValue * 20); //require a much faster fling before a swipe dismisses the card
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any item may start a drag, but getMovementFlags still decides whether
        // that holder can actually move.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only compressed cards get drag and swipe directions. Returning 0 for any other holder
        // makes it ignore both gestures.
        if (viewHolder instanceof DashAdapter.CompressedCardViewHolder) {
            final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so the drag carries on from
        // the target's slot.
        mAdapter.onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's current adapter position identifies the card to remove.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag animates. Swipe and idle states go straight to the superclass.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder instanceof DashAdapter.CompressedCardViewHolder) {
                CardView cardView = ((DashAdapter.CompressedCardViewHolder) viewHolder).mCardView;

                //animation to grow the size of the card while moving
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator pusher = ObjectAnimator
                        .ofFloat(cardView, "cardElevation", 24);
                ObjectAnimator scaleYAnimator = ObjectAnimator
                        .ofFloat(cardView, "scaleY", 1.04F);
                ObjectAnimator scaleXAnimator = ObjectAnimator
                        .ofFloat(cardView, "scaleX", 1.04F);

                set.setDuration(100);
                set.playTogether(pusher, scaleXAnimator, scaleYAnimator);
                set.start();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when a drag or swipe ends. The cast relies on getMovementFlags, which lets only
        // compressed cards be selected.
        CardView cardView = ((DashAdapter.CompressedCardViewHolder) viewHolder).mCardView;

        //animation to shrink the card into place after moving
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator pusher = ObjectAnimator
                .ofFloat(cardView, "cardElevation", 8);
        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(cardView, "scaleY", 1F);
        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(cardView, "scaleX", 1F);

        set.setDuration(100);
        set.playTogether(pusher, scaleXAnimator, scaleYAnimator);
        set.start();

        super.clearView(recyclerView, viewHolder);
    }
}
