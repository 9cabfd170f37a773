/*
 * Lists the gifticons of one brand category in a two-column grid and opens a detail screen when
 * one is tapped. initViews reads the category from the intent, links PayViewModel's load state to
 * the progress indicator, and builds an adapter that starts empty. It then requests the gifticon
 * list for the category's brand code and hands the response to a GifticonObserver built on the
 * same view model. Each time the screen resumes, it asks the view model to refresh balances.
 */
package kr.syvanor.meetingtalk.app.pay.gifticon;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;
import kr.syvanor.meetingtalk.app.pay.GifticonObserver;
import kr.syvanor.meetingtalk.binding.PayBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.model.ModelGifticon.ModelGifticonCategory;
import kr.syvanor.meetingtalk.util.GridSpacingItemDecoration;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class GifticonListActivity extends BaseDataBindingActivity<PayBinding> {
    private ModelGifticonCategory category = null;
    private GifticonAdapter adapter = null;
    private RecyclerView.ItemDecoration itemDecoration = null;
    private PayViewModel viewModel = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gifticon_list;
    }

    @Override
    public final void initViews() {
        // The INTENT_TYPE extra must hold a ModelGifticonCategory. If it is absent, category is
        // null and the getTitle calls below throw.
        category = (ModelGifticonCategory)getIntent().getSerializableExtra("INTENT_TYPE");

        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        viewModel.init(this);
        // The progress indicator shows only for LOADING, and every other state hides it.
        viewModel.state.observe(this, state -> onLoadingStateChanged(state));

        binding.setPayViewModel(viewModel);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This replaces the linear manager set on the line above, so items lay out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Removing any earlier decoration keeps the 8dp spacing from being added twice if
        // initViews runs again on this activity.
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new GridSpacingItemDecoration(ToastUtil.dpToPx(this, 8));
        binding.recyclerView.addItemDecoration(itemDecoration);

        adapter = new GifticonAdapter(this, new ArrayList<ModelGifticon>(), binding.recyclerView);
        // The category title serves as the brand label on every card. It is set before setAdapter,
        // so the first bind already shows it.
        adapter.brandName = category.getTitle();
        adapter.listener = new GifticonAdapter.OnGifticonClickListener() {
            @Override
            public void onGifticonClick(ModelGifticon gifticon) {
                Intent intent = new Intent(GifticonListActivity.this, GifticonDetailActivity.class);
                // The tapped item goes to the detail screen under the same INTENT_TYPE key this
                // screen reads its own input from.
                intent.putExtra("INTENT_TYPE", gifticon);
                startActivityForResult(intent, 10001);
            }
        };
        binding.recyclerView.setAdapter(adapter);

        binding.imageView.setOnClickListener(view -> onBackClick(view));
        binding.firstText.setText(category.getTitle());
        binding.secondText.setText(category.getTitle());

        int brandCode = category.getBrand_code();
        // LOADING is set before the request is made, so the progress indicator shows until the
        // observer changes the state.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        // This needs a signed-in user, because getUser().getId() is read with no null check. The
        // subscription is passed to addDisposable on the view model.
        viewModel.addDisposable(repository.getGifticonList(repository.getUser().getId(), brandCode)
                .subscribeWith(new GifticonObserver(viewModel, viewModel.context)));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLoadingStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs on every return to the foreground, including after the detail screen
        // started with request code 10001 closes.
        viewModel.refreshBalances();
    }
}
