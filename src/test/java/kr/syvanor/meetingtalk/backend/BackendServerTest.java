/*
 * Checks the test backend through the app's own DataRepository: registration and login, chat
 * delivery, spending coins, and a spend refused for lack of coins. Each test starts a fresh server
 * and repository and stops the server afterwards, so accounts never carry over. The amounts follow
 * from a new user starting with 50 points.
 */
package kr.syvanor.meetingtalk.backend;

import static org.junit.Assert.assertEquals;

import static kr.syvanor.meetingtalk.AppTestSupport.await;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelCoinHistory;
import kr.syvanor.meetingtalk.data.model.ModelUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in answering the app's own DataRepository (RemoteDataSource's encoding over HTTP). */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private BackendServer server;
    private DataRepository repo;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startBackend();
        repo = RepositoryProvider.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerThenLoginReturnsTheNewUser() {
        // A device with no account gets "register" from login instead of a user.
        assertEquals("register", await(repo.login("A", "", 37.5, 127.0)).getResult());
        signUp("A", "철수", "m");
        ModelUser user = await(repo.login("A", "token", 37.5, 127.0));
        // The id is "meeting" followed by the device uuid. A new user starts with 50 points,
        // attendance 5 and three presents.
        assertEquals("meetingA 철수 50 5 3", user.getId() + " " + user.getNickname() + " " + user.getPoint() + " "
                + user.getSystem_point().getAttendance() + " " + user.getPresent_list().size());
    }

    @Test
    public void chatMessageSentAppearsInThePeersList() {
        signUp("A", "철수", "m");
        signUp("B", "영희", "f");
        // The ampersand must come back unchanged in the stored message content.
        assertEquals("success", await(repo.sendPoints("meetingA", "meetingB", "text", "안녕 & hi")).getResult());
        // The single message leaves one unread message in B's room list.
        assertEquals(1, await(repo.listChatRooms("meetingB", 1, false)).list.get(0).getUnread_cnt());
        ModelChatMsg msg = await(repo.listChatMessages("meetingB", "meetingA", true, 0, 0, 0)).list.get(0);
        assertEquals("meetingA 안녕 & hi", msg.getId() + " " + msg.getContent());
    }

    @Test
    public void spendingCoinsLowersTheBalanceAndAddsAHistoryRow() {
        signUp("A", "철수", "m");
        assertEquals("success", await(repo.addStorageBox("meetingA")).getResult());
        // A storage box costs 10 coins: 50 becomes 40, and the history row records "out 10".
        assertEquals(40, await(repo.login("A", "", 37.5, 127.0)).getPoint());
        ModelCoinHistory row = await(repo.listCoinHistory("meetingA", 1)).list.get(0);
        assertEquals("out 10", row.getStates() + " " + row.getPoints());
    }

    @Test
    public void shortCoinsAnswerNeedPointAndChangeNothing() {
        signUp("A", "철수", "m");
        // 51 is one more than the 50-point balance, so the exchange is refused.
        BaseModel reply = await(repo.exchangeCoinForHeart("meetingA", 51));
        assertEquals("error need_point", reply.getResult() + " " + reply.getMsg());
        // The refused exchange leaves the balance at 50.
        assertEquals(50, await(repo.login("A", "", 37.5, 127.0)).getPoint());
    }

    /**
     * Registers with age 25 and asserts success, so later steps start from an existing account.
     */
    private void signUp(String uuid, String nickname, String gender) {
        assertEquals("success", await(repo.signUp(uuid, "", "", "hi", nickname, gender, 25, 37.5, 127.0, 0)).getResult());
    }
}
