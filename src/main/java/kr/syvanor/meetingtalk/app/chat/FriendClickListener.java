/*
 * Answers FriendAdapter's row events on behalf of FriendListFragment, reading that fragment's view
 * models. A friend selection copies the friend into a ModelTalk and opens a chat through the main
 * view model. A chat request puts the chat view model into loading state and runs the repository's
 * followUser call, whose result goes to FriendRemoveObserver.
 */
package kr.syvanor.meetingtalk.app.chat;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelFriend;
import kr.syvanor.meetingtalk.data.model.ModelTalk;

final class FriendClickListener implements FriendAdapter.FriendListener {

    final FriendListFragment fragment;

    FriendClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendSelected(ModelFriend friend) {
        ModelTalk model = new ModelTalk();
        // The talk model starts with zero points; only identity, profile, sex, age, nickname and
        // location are copied from the friend.
        model.setPoint(0);
        model.setId(friend.getId());
        model.setProfile_img(friend.getProfile_img());
        model.setSex(friend.getSex());
        model.setAge(friend.getAge());
        model.setNickname(friend.getNickname());
        model.setLatitude(friend.getLatitude());
        model.setLongitude(friend.getLongitude());

        fragment.mainViewModel.openChat(model);
    }

    @Override
    public void onChatRequested(ModelFriend friend) {
        ChatViewModel viewModel = fragment.chatViewModel;
        // Set before the request starts, so the fragment's state observer can show progress while
        // it runs.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);

        DataRepository dataRepository = RepositoryProvider.create(viewModel.context);
        // Uses the signed-in user's id and the friend's id; the subscription is handed to the view
        // model through addDisposable.
        viewModel.addDisposable(dataRepository.followUser(dataRepository.getUser().getId(), friend.getId())
                .subscribeWith(new FriendRemoveObserver(viewModel, viewModel.context, friend)));
    }
}
