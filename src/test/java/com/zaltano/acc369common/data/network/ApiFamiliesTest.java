/*
 * Exercises each API singleton against the server that ServerTest runs, using one real request
 * chain per test. Every call receives a Got callback. await polls until one of Got's callbacks
 * sets done, then fails the test on any unexpected onError. awaitError sets expectError first, so
 * the error is handed back to the caller instead. The helpers login, classList, order and unread
 * each wrap one request and are reused across tests; most tests begin with login because the other
 * calls need its token. The final error test stops the server, so nothing may follow that step.
 */
package com.zaltano.acc369common.data.network;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ResultOrderCancel;
import com.zaltano.acc369common.model.ResultOrderGetById;
import com.zaltano.acc369common.model.ResultOrderInfo;
import com.zaltano.acc369common.model.ResultQaQuestionAddByStudent;
import com.zaltano.acc369common.model.ResultQaQuestionList;
import com.zaltano.acc369common.model.ResultTrainCourseExchange;
import com.zaltano.acc369common.model.UserInfo;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultClassesInfo;
import com.zaltano.acc369common.model.bean.ResultClientVersionCheck;
import com.zaltano.acc369common.model.bean.ResultDiscussReplyList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.ResultStudentList;
import com.zaltano.acc369common.model.bean.SmsCodeInfo;
import com.zaltano.acc369common.model.bean.UnReadInfo;
import com.zaltano.acc369common.ui.message.MessageListApi;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testutil.Recorder;
import testutil.ServerTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first commit's API singletons against the stand-in server, one test per family, and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class ApiFamiliesTest extends ServerTest {

    /**
     * Robolectric's application, passed as the context argument to every API call below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userServiceLogsInWithTheSaltedPasswordAndThenByToken() throws Exception {
        // student01 is expected to be user 10001; later tests rely on the same id, for example as
        // the reply author in the discuss test.
        UserInfo.Result user = login("student01", "123456");
        assertEquals(10001, user.userId);
        assertEquals("张小明", user.nickname);

        Got<UserInfo> again = new Got<>();
        // A token from a password login must log in again on its own and resolve to the same user
        // id.
        UserService.getInstance().loginByToken(app, again, user.token, true);
        assertEquals(10001, await(again).result.userId);
    }

    @Test
    public void smsCodeSentByTheServerIsTheOneItAccepts() throws Exception {
        Got<SmsCodeInfo> sent = new Got<>();
        SmsApi.getInstance().sendSmsCode(app, sent, "13700000009", "r", "y");
        assertEquals("n", await(sent).result.regState);
        // The code is read from the server's own store, so the right-code check uses exactly what
        // the server issued for this number and purpose.
        String code = server.getStore().smsCode("13700000009", "r");

        Got<ResultStateInfo> right = new Got<>();
        SmsApi.getInstance().checkSmsCode(app, right, "13700000009", "r", code);
        assertTrue(await(right).result.state);
        Got<ResultStateInfo> wrong = new Got<>();
        // Picks a code that always differs from the real one, even when the issued code happens to
        // be 000000.
        SmsApi.getInstance().checkSmsCode(app, wrong, "13700000009", "r", code.equals("000000") ? "111111" : "000000");
        assertFalse(await(wrong).result.state);
    }

    @Test
    public void classApiJoinsByInviteCodeAndListsTheNewClass() throws Exception {
        String token = login("student03", "123456").token;
        // student03 starts with no class, so after the join the new class is at index 0.
        assertTrue(classList(token).isEmpty());

        Got<ResultStateInfo> join = new Got<>();
        ClassApi.getInstance().joinClass(app, join, token, "XYZ789");
        assertTrue(await(join).result.state);
        assertEquals("财经法规二班", classList(token).get(0));

        Got<ResultStateInfo> bad = new Got<>();
        ClassApi.getInstance().joinClass(app, bad, token, "NOPE00");
        // An unknown invite code arrives through onError; awaitError returns it, and the test
        // compares only the server's code string.
        assertEquals("2428", awaitError(bad).error.code);
    }

    @Test
    public void teacherApiRemovesAStudentWhoThenHasNoClass() throws Exception {
        String teacher = login("teacher01", "123456").token;
        Got<ResultStudentList> before = new Got<>();
        // Class c1 is expected to hold two students before the removal.
        TeacherApi.getInstance().getClassStudentList(app, before, teacher, "c1", 1, 20, false);
        assertEquals(2, await(before).result.total);

        Got<ResultStateInfo> delete = new Got<>();
        TeacherApi.getInstance().deleteClassStudent(app, delete, teacher, "c1", 10002);
        assertTrue(await(delete).result.state);
        Got<ResultStudentList> after = new Got<>();
        TeacherApi.getInstance().getClassStudentList(app, after, teacher, "c1", 1, 20, false);
        ResultStudentList.Result left = await(after).result;
        assertEquals(1, left.total);
        assertEquals(10001, left.list.get(0).userId);
        // The removal is also checked from the student's side: student02's own class list comes
        // back empty.
        assertTrue(classList(login("student02", "abc123").token).isEmpty());
    }

    @Test
    public void versionServiceComparesTheAppsVersionWithTheLatest() throws Exception {
        Got<ResultClientVersionCheck> current = new Got<>();
        VersionService.getInstance().checkVersion(app, current, true);
        // With the installed version name, the server answers type 1.
        assertEquals(1, await(current).result.type);

        // Lowering the package's versionName changes the version the app reports, so the same call
        // now gets type 2 with an update URL on this server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.9";
        Got<ResultClientVersionCheck> older = new Got<>();
        VersionService.getInstance().checkVersion(app, older, true);
        ResultClientVersionCheck.Result offer = await(older).result;
        assertEquals(2, offer.type);
        assertTrue(offer.updateUrl.startsWith(server.getBaseUrl()));
    }

    @Test
    public void examApiGradesTheSubmittedAnswers() throws Exception {
        String token = login("student02", "abc123").token;
        Got<ExamResultInfo> paper = new Got<>();
        ExamApi.getInstance().loadExamQuestionList(app, paper, token, "p2", "n", "ec1", 1, false, false, 0, null);
        ExamResultInfo.Result opened = await(paper).result;
        assertEquals(3, opened.questions.size());
        for (Question q : opened.questions) {
            // Answers q1 with A and q3 with B, and leaves every other question null (unanswered).
            // The graded result of 2.0 with rightNum 1 means exactly one of the two set answers
            // counts as right.
            q.answerSet = "q1".equals(q.questionId) ? "A" : "q3".equals(q.questionId) ? "B" : null;
        }

        Got<ResultStateInfo> submit = new Got<>();
        ExamApi.getInstance().submitAnswers(app, submit, token, opened.cardId, opened.questions, 1, 0);
        assertTrue(await(submit).result.state);

        Got<ExamResultInfo> graded = new Got<>();
        ExamApi.getInstance().loadPaperResult(app, graded, token, 1, "p2", 1, 0);
        ExamResultInfo.Result result = await(graded).result;
        assertEquals(2.0, result.score, 0.001);
        assertEquals(1, result.rightNum);
    }

    @Test
    public void ordersMoveThroughTheirStatesAndAnExchangedCourseCannotBeBoughtAgain() throws Exception {
        String token = login("student01", "123456").token;
        Got<ResultOrderInfo> created = new Got<>();
        ApiOrder.getInstance().createTrainCourseOrder(app, created, token, "o1", "tc1");
        String orderId = await(created).result.orderId;
        // order() fetches afresh on every call, so this object is not updated later; the state
        // after cancelling is read through a new order() call.
        ResultOrderGetById.Result order = order(token, orderId);
        assertEquals("n", order.state);
        assertEquals(299.0, order.needPaidAmount, 0.001);

        Got<ResultOrderCancel> cancel = new Got<>();
        ApiOrder.getInstance().cancelOrder(app, cancel, token, orderId);
        await(cancel);
        // Cancelling moves the order from state "n" to "c".
        assertEquals("c", order(token, orderId).state);

        Got<ResultTrainCourseExchange> exchange = new Got<>();
        TrainCourseApi.getInstance().exchangeTrainCourse(app, exchange, token, "EX2026A");
        assertEquals("初级会计实务 全程班", await(exchange).result.trainCourseName);
        Got<ResultOrderInfo> again = new Got<>();
        ApiOrder.getInstance().createTrainCourseOrder(app, again, token, "o1", "tc1");
        // Once the exchange code has granted tc1, a new order for the same course is refused with
        // the server's error code.
        assertEquals("3336", awaitError(again).error.code);
    }

    @Test
    public void qaApiUploadsAQuestionThatTheClassListThenShows() throws Exception {
        UserInfo.Result user = login("student02", "abc123");
        Got<ResultQaQuestionAddByStudent> add = new Got<>();
        // Sends a question for class c1 with a three-byte stream as its upload.
        QaApi.getInstance().addQuestionByStudent(app, add, user.token, "c1", "借方和贷方怎么区分？", null, true,
                new ByteArrayInputStream(new byte[]{1, 2, 3}));
        assertNull(await(add).error);

        Got<ResultQaQuestionList> list = new Got<>();
        QaApi.getInstance().getQuestionList(app, list, user.token, "c1", user.userId, -1, null, 0, 1, 20);
        ResultQaQuestionList.Result mine = await(list).result;
        // The total of 3 includes this new question, which is listed first.
        assertEquals(3, mine.total);
        assertEquals("借方和贷方怎么区分？", mine.list.get(0).content);
        assertTrue(mine.list.get(0).teacherAnswerOnly);
    }

    @Test
    public void discussApiReplyComesBackNewestFirst() throws Exception {
        String token = login("student01", "123456").token;
        Got<ResultStateInfo> reply = new Got<>();
        DiscussApi.getInstance().sendReply(app, reply, token, "d1", "权责发生制看归属期间。", null);
        assertTrue(await(reply).result.state);

        Got<ResultDiscussReplyList> list = new Got<>();
        DiscussApi.getInstance().loadReplyList(app, list, token, "d1", null, null, 20);
        // The new reply comes first and carries student01's id, and the total counts it together
        // with the replies already on d1.
        ResultDiscussReplyList.Result replies = await(list).result;
        assertEquals(4, replies.total);
        assertEquals("权责发生制看归属期间。", replies.list.get(0).getContent());
        assertEquals(10001, replies.list.get(0).replyUserId);
    }

    @Test
    public void messageApiReadLowersTheUnreadCountOfItsType() throws Exception {
        String token = login("student01", "123456").token;
        // Reads the unread count for message type "8" before and after reading m9. The assertion
        // holds only if m9 is an unread message of that type.
        int before = unread(token, "8");
        Got<ResultStateInfo> read = new Got<>();
        MessageApi.getInstance().readMessage(app, read, token, "m9", null);
        assertTrue(await(read).result.state);
        assertEquals(before - 1, unread(token, "8"));
    }

    @Test
    public void errorsReachOnErrorWithTheServersCodeAndAStoppedServerReachesOnBadLine() throws Exception {
        Got<UserInfo> wrong = new Got<>();
        String salt = "4711";
        // The encoded password does not belong to student01, so login fails with the server's
        // code; the salt differs from login()'s, but the password alone makes it wrong.
        UserService.getInstance().login(app, wrong, "student01", StorageUtils.encodePassword("654321", salt), salt);
        assertEquals("2213", awaitError(wrong).error.code);

        Got<ResultClassesInfo> expired = new Got<>();
        ClassApi.getInstance().getClassList(app, expired, "expired-token-0001", true);
        assertEquals("111", awaitError(expired).error.code);

        // After stop(), the request ends in onBadLine; await skips its error check because badLine
        // is set, and result stays null.
        server.stop();
        Got<ResultClassesInfo> down = new Got<>();
        ClassApi.getInstance().getClassList(app, down, "live-token-10002", true);
        await(down);
        assertTrue(down.badLine);
        assertNull(down.result);
    }

    @Test
    public void sessionExpiryAndLoginElsewhereCodesAreBroadcastToTheAppsReceivers() throws Exception {
        // Records each received Intent as its action string, in arrival order.
        Recorder<String> receiver = new Recorder<>(Intent::getAction);
        BroadcastHelper.registerReceiver(app, receiver, "com.zaltano.appcommon.session");
        BroadcastHelper.registerReceiver(app, receiver, "com.zaltano.appcommon.login_multi_terminal");
        try {
            Got<ResultClassesInfo> expired = new Got<>();
            ClassApi.getInstance().getClassList(app, expired, "expired-token-0001", true);
            // Only the first two error codes lead to a broadcast. Code 2213 is processed too, and
            // the exact list assertion proves it sends nothing.
            awaitError(expired).processErrorCode(app);
            new Gson().fromJson("{\"error\":{\"code\":\"009\",\"message\":\"帐号在其他设备登录\"}}", ErrorInfo.class).processErrorCode(app);
            new Gson().fromJson("{\"error\":{\"code\":\"2213\",\"message\":\"用户名或密码错误\"}}", ErrorInfo.class).processErrorCode(app);
            // Broadcasts are delivered on the main looper, so it must run before the recorded
            // actions are compared.
            idle();
            assertEquals(Arrays.asList("com.zaltano.appcommon.session", "com.zaltano.appcommon.login_multi_terminal"), receiver.heard);
        } finally {
            // Unregistering in finally keeps the receiver from outliving the test, even when an
            // assertion fails.
            BroadcastHelper.unregisterReceiver(app, receiver);
        }
    }

    private UserInfo.Result login(String account, String password) throws Exception {
        // The password is encoded with this fixed salt by StorageUtils.encodePassword, and the
        // same salt is sent along with it.
        String salt = "20261215";
        Got<UserInfo> got = new Got<>();
        UserService.getInstance().login(app, got, account, StorageUtils.encodePassword(password, salt), salt);
        UserInfo.Result user = await(got).result;
        // Fails early if login succeeded without a token, since every caller uses the token for
        // its next request.
        assertFalse(user.token.isEmpty());
        return user;
    }

    /**
     * Returns the class names in the order the server lists them.
     */
    private List<String> classList(String token) throws Exception {
        Got<ResultClassesInfo> got = new Got<>();
        ClassApi.getInstance().getClassList(app, got, token, true);
        List<String> names = new ArrayList<>();
        for (com.zaltano.acc369common.model.bean.ClassWrapBean c : await(got).result.list) {
            names.add(c.className);
        }
        return names;
    }

    private ResultOrderGetById.Result order(String token, String orderId) throws Exception {
        Got<ResultOrderGetById> got = new Got<>();
        ApiOrder.getInstance().getOrderById(app, got, token, orderId);
        return await(got).result;
    }

    private int unread(String token, String type) throws Exception {
        Got<MessageListApi.ResultUnReadList> got = new Got<>();
        MessageListApi.getInstance().getUnreadCountList(app, got, token);
        for (UnReadInfo info : await(got).result.list) {
            if (type.equals(info.messageType)) {
                return info.count;
            }
        }
        // A missing type fails the test instead of counting as zero, which would hide a wrong type
        // string.
        throw new AssertionError("no message type " + type);
    }

    private static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Blocks until a callback has fired. A bad line or an expected error returns the possibly null
     * result with no checks; otherwise any error fails the test, with its code and message as the
     * failure text.
     */
    private static <T> T await(final Got<T> got) throws Exception {
        Wait.until("the reply", () -> got.done);
        if (got.badLine || got.expectError) {
            return got.result;
        }
        // The message is built only when an error exists, because the expression dereferences
        // got.error.
        assertNull(got.error == null ? null : got.error.error.code + " " + got.error.error.message, got.error);
        return got.result;
    }

    private static ErrorInfo awaitError(Got<?> got) throws Exception {
        // Must be set before waiting, or await would fail the test on the very error this method
        // expects.
        got.expectError = true;
        await(got);
        // A successful reply fails here, because only onError fills error.
        assertNotNull("expected an error", got.error);
        return got.error;
    }

    /** Records what the API's ResponseHandler dispatched to the callback. */
    static class Got<T> extends ResponseCallback<T> {
        /**
         * Each of result, error and badLine is filled by one callback, and done is set after it.
         * await reads these fields only once done is true.
         */
        T result;
        ErrorInfo error;
        boolean badLine;
        boolean done;
        /**
         * Set only by awaitError, which lets an onError reply pass await.
         */
        boolean expectError;

        @Override
        public void onSuccess(int tag, T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            error = errorInfo;
            done = true;
        }

        @Override
        public void onBadLine() {
            badLine = true;
            done = true;
        }

        @Override
        public void onDataError() {
            // done is set before throwing, so await stops waiting even though the AssertionError
            // is raised in the callback.
            done = true;
            throw new AssertionError("reply not readable");
        }
    }
}
