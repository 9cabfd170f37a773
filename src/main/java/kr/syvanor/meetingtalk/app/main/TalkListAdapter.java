/*
 * Shows talks in one of two card layouts, with a progress row for any null entry in the list. The
 * view type depends on the item and on the showProgress flag: a null item gets the progress row,
 * and otherwise the flag picks the gallery card (true) or the list card (false). Each card holder
 * fills its views from the talk and from the current user, who is read from the repository on each
 * bind, and sends taps to the four listener callbacks. The adapter reads from the caller's
 * observable list directly, and setShowProgress and clear rebuild every row after they change
 * state.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.EnvelopItemBinding;
import kr.syvanor.meetingtalk.binding.ItemTalkListBinding;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class TalkListAdapter extends RecyclerView.Adapter {

    /**
     * These values are returned by getItemViewType and checked again in onCreateViewHolder; any
     * other value gets the progress layout.
     */
    private final int TYPE_TALK_LIST = 0;
    private final int TYPE_TALK_GALLERY = 1;
    private final int TYPE_PROGRESS = 2;

    private List<ModelTalk> talks = new ArrayList<ModelTalk>();
    Context context;
    /**
     * When this is null, taps on photos, buttons and banners do nothing.
     */
    TalkActionListener listener;
    /**
     * The flag picks the gallery layout over the list layout for non-null items, and it also
     * changes which progress rows show their spinner.
     */
    private boolean showProgress = false;
    private RecyclerView recyclerView;

    public interface TalkActionListener {
        void onPrimaryAction(ModelTalk talk);
        void onSecondaryAction(ModelTalk talk);
        void onTertiaryAction(ModelTalk talk);
        void onQuaternaryAction(ModelTalk talk);
    }

    /**
     * The list is kept by reference, so items added to or removed from the caller's list are what
     * getItemCount and the bind methods see. The adapter and the list are also passed to
     * ToastUtil.bindAdapter.
     */
    public TalkListAdapter(Context context, ObservableList<ModelTalk> _talks, RecyclerView recyclerView) {
        this.talks = _talks;
        this.context = context;
        this.recyclerView = recyclerView;
        ToastUtil.bindAdapter(this, _talks);
    }

    public int getItemCount() {
        return talks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how a progress row is placed in the list; only a null item gets
        // TYPE_PROGRESS.
        ModelTalk gridItem = talks.get(position);
        if(gridItem != null) {
            if (showProgress)
                return TYPE_TALK_GALLERY;
            else
                return TYPE_TALK_LIST;
        }
        else
            return TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == TYPE_TALK_LIST) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_talk_list, parent, false);
            vh =  new TalkListViewHolder(view);
        }
        else if(viewType == TYPE_TALK_GALLERY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_talk_gallary, parent, false);
            vh = new TalkGalleryViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is null for a progress row and is not used in that branch.
        final ModelTalk item = talks.get(position);
        if (holder instanceof TalkListViewHolder) {
            TalkListViewHolder modelHolder = (TalkListViewHolder) holder;
            modelHolder.bind(item, position);
            return;
        } else if(holder instanceof TalkGalleryViewHolder ) {
            TalkGalleryViewHolder modelHolder = (TalkGalleryViewHolder) holder;
            modelHolder.bind(item, position);
            return;
        }else {
            // With showProgress on, only the progress row second from the end shows a spinner. For
            // example, with 10 entries a null at index 8 shows the spinner, and a null at any
            // other index is hidden. With the flag off, every progress row shows its spinner.
            if(showProgress) {
                if (position == talks.size() - 2) {
                    ProgressViewHolder requestHolder = (ProgressViewHolder) holder;
                    requestHolder.progressBar.setIndeterminate(true);
                    requestHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    ProgressViewHolder requestHolder = (ProgressViewHolder) holder;
                    requestHolder.progressBar.setVisibility(View.GONE);
                }
            } else {
                ProgressViewHolder requestHolder = (ProgressViewHolder) holder;
                requestHolder.progressBar.setVisibility(View.VISIBLE);
                requestHolder.progressBar.setIndeterminate(true);
            }
        }
    }

    public final class TalkGalleryViewHolder extends RecyclerView.ViewHolder {
        EnvelopItemBinding binding;
        int position;
        ModelTalk talk;
        View rootView;
        public TalkGalleryViewHolder(final View view) {
            super(view);
            binding = (EnvelopItemBinding) android.databinding.DataBindingUtil.bind(view);
            rootView = view;
        }

        /**
         * The position and view arguments are not read; the callback gets the talk stored by the
         * last bind.
         */
        private void onImageClick(int position, View view)
        {
            if(listener != null)
                listener.onTertiaryAction(talk);
        }

        private void onPointClick(int position, View view)
        {
            if(listener != null)
                listener.onSecondaryAction(talk);
        }

        /**
         * The envelope button and the coin label both lead to the secondary action.
         */
        private void onCountClick(int position, View view)
        {
            if(listener != null)
                listener.onSecondaryAction(talk);
        }

        /**
         * The remove button, shown only on the user's own talk, leads to the primary action.
         */
        private void onGiftClick(int position, View view)
        {
            if(listener != null)
                listener.onPrimaryAction(talk);
        }

        private void onEventClick(int position, View view)
        {
            if(listener != null)
                listener.onQuaternaryAction(talk);
        }

        //화면 처리 부분
        public void bind(final ModelTalk talk, final int position) {
            this.talk = talk;
            this.position = position;

            // Type 0 is a user talk card, and any other type is shown as an event tile.
            if(talk.getType() == 0)
            {
                binding.rlButton.setVisibility(View.VISIBLE);
                binding.tvDistance.setVisibility(View.VISIBLE);
                binding.cvPhoto.setVisibility(View.VISIBLE);
                // The default picture depends on sex: the woman picture for UserSex.woman, and the
                // man picture for any other value.
                int defaultImage = R.drawable.bg_default_man;
                if(talk.getUserSex() == ModelUser.UserSex.woman)
                    defaultImage = R.drawable.bg_default_girl;
                // Picture order: the talk photo first, then the profile image (a placeholder while
                // the profile is being checked), then the default picture. An empty string counts
                // as missing.
                if(talk.getPhoto_url() != null && !talk.getPhoto_url().isEmpty()) {
                    ImageLoader.load(context, binding.ivPhoto, talk.getPhoto_url(), defaultImage);
                } else if(talk.getProfile_img() != null && !talk.getProfile_img().isEmpty()) {
                    if(talk.isCheckingProfile())
                        binding.ivPhoto.setImageResource(R.drawable.bg_checking);
                    else
                        ImageLoader.load(context, binding.ivPhoto, talk.getProfile_img(), defaultImage);
                } else {
                    binding.ivPhoto.setImageResource(defaultImage);
                }
                binding.tvUserInfo.setText(talk.getUserInfo(binding.tvUserInfo.getContext()));
                binding.tvDistance.setText(talk.getDistanceInfo(binding.tvUserInfo.getContext()));
                // The point value is shown with a "c" suffix, so 30 points shows as "30c".
                binding.tvCoin.setText(String.format("%dc", talk.getPoint()));
                if(talk.getUserSex() == ModelUser.UserSex.man) {
                    binding.tvUserInfo.setTextColor(context.getResources().getColor(R.color.color_man));
                    binding.ibEnvelop.setImageResource(R.drawable.bg_btn_envelop_grid1);
                    binding.tvCoin.setBackgroundResource(R.drawable.xml_bg_rounded_blue);
                } else {
                    binding.tvUserInfo.setTextColor(context.getResources().getColor(R.color.color_woman));
                    binding.ibEnvelop.setImageResource(R.drawable.bg_btn_envelop_grid);
                    binding.tvCoin.setBackgroundResource(R.drawable.xml_bg_rounded_red);
                }

                // The user is read from the repository on every bind. A null user or a null id
                // means the talk is never treated as the user's own.
                ModelUser mine = RepositoryProvider.create(context).getUser();
                // All three buttons are hidden first so a recycled holder shows only one: remove
                // for the user's own talk, the coin label when the point is not zero, or otherwise
                // the envelope.
                binding.ibRemove.setVisibility(View.GONE);
                binding.ibEnvelop.setVisibility(View.GONE);
                binding.tvCoin.setVisibility(View.GONE);
                if (mine != null && mine.getId() != null && mine.getId().equals(talk.getId()))
                    binding.ibRemove.setVisibility(View.VISIBLE);
                else if (talk.getPoint() != 0)
                    binding.tvCoin.setVisibility(View.VISIBLE);
                else
                    binding.ibEnvelop.setVisibility(View.VISIBLE);
                // The lambdas capture this bind's position, but the handlers use the talk field,
                // which this bind has just set.
                binding.ibRemove.setOnClickListener(v -> onGiftClick(position, v));
                binding.ibEnvelop.setOnClickListener(v -> onCountClick(position, v));
                binding.tvCoin.setOnClickListener(v -> onPointClick(position, v));
                binding.ivPhoto.setOnClickListener(v -> onImageClick(position, v));
            }
            else if(talk.getType() != 0)//이벤트 배너일때
            {
                // The button row and distance are hidden, and a fixed event image and label take
                // the photo and user info views. Only the photo responds to taps.
                binding.rlButton.setVisibility(View.GONE);
                binding.tvDistance.setVisibility(View.GONE);
                binding.ivPhoto.setImageResource(R.drawable.ic_event_sul);
                binding.tvUserInfo.setText(R.string.event);
                binding.ivPhoto.setOnClickListener(v -> onEventClick(position, v));
            }
        }
    }


    public final class TalkListViewHolder extends RecyclerView.ViewHolder {
        ItemTalkListBinding binding;

        int position;
        ModelTalk talk;
        View rootView;
        public TalkListViewHolder(final View view) {
            super(view);
            binding = (ItemTalkListBinding) android.databinding.DataBindingUtil.bind(view);
            rootView = view;
        }

        private void onImageClick(int position, View view)
        {
            if(listener != null)
                listener.onTertiaryAction(talk);
        }

        /**
         * The envelope tap leads to the secondary action, the same callback the gallery card uses
         * for its envelope and coin.
         */
        private void onEnvelopeClick(int position, View view)
        {
            if(listener != null)
                listener.onSecondaryAction(talk);
        }

        private void onDeleteClick(int position, View view)
        {
            if(listener != null)
                listener.onPrimaryAction(talk);
        }

        private void onEventBannerClick(int position, View view)
        {
            if(listener != null)
                listener.onQuaternaryAction(talk);
        }

        //화면 처리 부분
        public void bind(final ModelTalk talk, final int position) {
            this.talk = talk;
            this.position = position;
            // The current user is read on every bind and is used both for the ad banner image and
            // to tell whether this is the user's own talk.
            ModelUser mine = RepositoryProvider.create(context).getUser();

            // Any type other than 0 shows only the banner image, and the content block is hidden.
            if(talk.getType() != 0)
            {
                binding.ivBanner.setVisibility(View.VISIBLE);
                binding.rlContent.setVisibility(View.GONE);
                // Type 1 loads the current user's ad banner URL, with the event image as fallback,
                // when the user and the banner exist. Type 1 without them shows the event image,
                // and any other non-zero type shows the fixed banner.
                if(talk.getType() == 1 && mine != null && mine.getAd_banner() != null)
                    ImageLoader.load(context, binding.ivBanner, mine.getAd_banner().getImg_url(), R.drawable.bg_banner_event);
                else if(talk.getType() == 1)
                    binding.ivBanner.setImageResource(R.drawable.bg_banner_event);
                else
                    binding.ivBanner.setImageResource(R.drawable.bg_banner_sul);
                binding.ivBanner.setOnClickListener(v -> onEventBannerClick(position, v));
            }
            else
            {
                binding.ivBanner.setVisibility(View.GONE);
                binding.rlContent.setVisibility(View.VISIBLE);

                // The default picture is only used by the image loader as a fallback. It is not
                // shown on its own, because a talk with no picture hides the photo area.
                int defaultImage = R.drawable.bg_default_man;
                if(talk.getUserSex() == ModelUser.UserSex.woman)
                    defaultImage = R.drawable.bg_default_girl;
                boolean hasImage = false;
                // The photo area is made visible first because a recycled holder may have been
                // hidden by an earlier bind without a picture.
                binding.cvPhoto.setVisibility(View.VISIBLE);
                if(talk.getPhoto_url() != null && !talk.getPhoto_url().isEmpty()) {
                    ImageLoader.load(context, binding.ivPhoto, talk.getPhoto_url(), defaultImage);
                    hasImage = true;
                } else if(talk.getProfile_img() != null && !talk.getProfile_img().isEmpty()) {
                    // A profile image that is still being checked counts as a picture, so the
                    // placeholder is shown instead of the photo area being hidden.
                    hasImage = true;
                    if(talk.isCheckingProfile())
                        binding.ivPhoto.setImageResource(R.drawable.bg_checking);
                    else
                        ImageLoader.load(context, binding.ivPhoto, talk.getProfile_img(), defaultImage);
                }
                // Without any photo the photo area is hidden
                if(!hasImage) {
                    binding.cvPhoto.setVisibility(View.GONE);
                }
                binding.tvContent.setText(talk.getContent());
                binding.tvUserInfo.setText(talk.getUserInfo(binding.tvUserInfo.getContext()));
                if(talk.getUserSex() == ModelUser.UserSex.man) {
                    binding.tvUserInfo.setTextColor(context.getResources().getColor(R.color.color_man));
                    binding.ibEnvelop.setImageResource(R.drawable.bg_btn_envelop1);
                    binding.tvCoin.setBackgroundResource(R.drawable.xml_bg_rounded_blue_1);
                } else {
                    binding.tvUserInfo.setTextColor(context.getResources().getColor(R.color.color_woman));
                    binding.ibEnvelop.setImageResource(R.drawable.bg_btn_envelop);
                    binding.tvCoin.setBackgroundResource(R.drawable.xml_bg_rounded_red_1);
                }
                binding.tvTime.setText(talk.getWriteTimeInfo(binding.tvUserInfo.getContext()));
                binding.tvDistance.setText(talk.getDistanceInfo(binding.tvUserInfo.getContext()));
                binding.tvCoin.setText(talk.getCoinInfo(binding.tvUserInfo.getContext()));
                // On the user's own talk the remove button replaces the envelope area. On any
                // other talk, or when the user or id is missing, the envelope area is shown.
                if(mine != null && mine.getId() != null && mine.getId().equals(talk.getId())) {
                    binding.ibRemove.setVisibility(View.VISIBLE);
                    binding.rlEnvelop.setVisibility(View.GONE);
                } else {
                    binding.ibRemove.setVisibility(View.GONE);
                    binding.rlEnvelop.setVisibility(View.VISIBLE);
                }
                // Remove leads to the primary action, the envelope to the secondary action and the
                // photo to the tertiary action.
                binding.ibRemove.setOnClickListener(v -> onDeleteClick(position, v));
                binding.ibEnvelop.setOnClickListener(v -> onEnvelopeClick(position, v));
                binding.ivPhoto.setOnClickListener(v -> onImageClick(position, v));
            }


        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        View rootView;
        public ProgressViewHolder(View view) {
            super(view);
            rootView = view;
            // The progress layout must contain a ProgressBar with this id, or progressBar is null
            // and binding a progress row fails.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * A full rebuild is needed because the flag changes the view type of every non-null item, so
     * each row is created again in the other card layout.
     */
    public void setShowProgress(boolean bShow) {
        showProgress = bShow;
        notifyDataSetChanged();
    }

    /**
     * The list is the caller's list, so this empties the caller's data as well, then rebuilds the
     * now empty view.
     */
    public void clear() {
        talks.clear();
        notifyDataSetChanged();
    }
}
