/*
 * Lists the gifticon categories of one brand type in a two-column grid and opens
 * GifticonListActivity for a tapped category. initViews reads the brand type from the INTENT_TYPE
 * extra and sets up PayViewModel, whose load state toggles the progress indicator. It then
 * configures the grid and adapter, sets both title views, and starts the category request. The
 * request's result goes to GifticonCategoryObserver, which is given the view model rather than the
 * adapter.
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
import kr.syvanor.meetingtalk.app.pay.GifticonCategoryObserver;
import kr.syvanor.meetingtalk.binding.PayGifticonBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.util.GridSpacingItemDecoration;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class GifticonCategoryListActivity extends BaseDataBindingActivity<PayGifticonBinding> {

    /**
     * Stays 0 if the launching intent carries no INTENT_TYPE extra.
     */
    private int brandType = 0;

    // for recyclerview
    private RecyclerView.ItemDecoration decoration = null;
    private GifticonCategoryAdapter adapter;
    private PayViewModel viewModel = null;

    @Override
    public final int getLayoutId(){ return R.layout.activity_gifticon_category_list; }

    @Override
    public final void initViews() {

        this.brandType = getIntent().getIntExtra("INTENT_TYPE", 0);

        // init viewmodel
        this.viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        this.viewModel.init(this);
        // Observed with this activity as lifecycle owner, so updates only arrive while the
        // activity is active.
        this.viewModel.state.observe(this, this::onLoadStateChanged);
        binding.setViewModel(viewModel);

        // reset item decoration
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Removing an earlier decoration before adding the new one stops spacing from stacking if
        // initViews runs again while this field is set.
        if (decoration != null)
            binding.recyclerView.removeItemDecoration(decoration);
        // The gap is 8 dp converted to pixels for this screen's density.
        decoration = new GridSpacingItemDecoration(ToastUtil.dpToPx(this, 8));
        binding.recyclerView.addItemDecoration(decoration);

        // recyclerview adapter
        this.adapter = new GifticonCategoryAdapter(this, new ArrayList<>(), binding.recyclerView);
        this.adapter.listener = new GifticonCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(ModelGifticon.ModelGifticonCategory category) {
                Intent intent = new Intent(GifticonCategoryListActivity.this, GifticonListActivity.class);
                // The whole category object goes into the intent as an extra under INTENT_TYPE.
                intent.putExtra("INTENT_TYPE", category);
                startActivity(intent);
            }
        };
        binding.recyclerView.setAdapter(this.adapter);


        binding.ivBack.setOnClickListener(this::onBackClick);


        // getInstance turns the int from the intent back into a BrandType. Its title resource is
        // then shown in both title views.
        ModelGifticon.BrandType type = ModelGifticon.BrandType.getInstance(brandType);
        String title = getString(type.getTitleResource());
        // set title
        binding.tvTitle.setText(title);
        binding.tvTitle1.setText(title);


        // request the category list of this brand type
        PayViewModel model = this.viewModel;
        int value = type.value();
        // Set to LOADING before subscribing, so onLoadStateChanged shows progress. Any later
        // non-LOADING state hides it.
        model.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(model.context);
        // The subscription is registered through addDisposable. The user id comes from the
        // repository's stored user, which must not be null here.
        model.addDisposable(repository.getGifticonCategoryList(repository.getUser().getId(), value)
                .subscribeWith(new GifticonCategoryObserver(model, model.context)));
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onLoadStateChanged(BaseViewModel.LoadState loadState) {
        if(loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        }else {
            hideProgress();
        }
    }
}
