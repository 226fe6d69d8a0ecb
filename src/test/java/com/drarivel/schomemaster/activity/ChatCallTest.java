/*
 * Tests voice and video calls started from a chat's call buttons or received on the main screen
 * through receiveCall. answerCall, the hang-up, answer and refuse buttons, and timed looper runs
 * drive each call through its states. Each test checks the screen's state text and the message
 * that the ended call leaves as the last entry of the conversation with hx_5. Every helper logs in
 * first, because the base class logs out after each test.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * Calls from a chat: the other side's phone is the call stand-in, which reports each step of the
 * call to the screen; the ended call leaves its record in the conversation.
 */
public class ChatCallTest extends AppScreens {

	/** The call screen that the chat's call button opens, once the call rings */
	static <T extends CallActivity> T call(int button, Class<T> screen) {
		ChatScreensTest.chatLogin("13800000003");
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "hx_5"));
		click(chat, button);
		// next asserts that the chat started exactly this call screen, then opens it with the
		// intent the chat passed.
		T call = next(chat, screen);
		// Delivers the call's first state change to the screen before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return call;
	}

	/** The last message of the conversation with the called user */
	static EMMessage record() {
		// The conversation is looked up afresh on each call, so a record added after hang-up is
		// seen.
		return EMChatManager.getInstance().getConversation("hx_5").getLastMessage();
	}

	/** The call screen that a call from the parent (hx_5) opens over the main screen */
	static <T extends CallActivity> T ring(String type, Class<T> screen) {
		ChatScreensTest.chatLogin("13800000003");
		MainActivity main = open(MainActivity.class);
		// The call arrives while only the main screen is open. That screen must start the call
		// screen for next to find it.
		EMChatManager.getInstance().receiveCall("hx_5", type);
		shadowOf(Looper.getMainLooper()).idle();
		return next(main, screen);
	}

	static void hangUp(CallActivity call) {
		click(call, R.id.btn_hangup_call);
		// Moves the looper clock 300 ms ahead, so work the hang-up posted with a delay runs before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void voiceCallConnectsIsAcceptedAndHungUpWithItsRecord() {
		VoiceCallActivity call = call(R.id.btn_voice_call, VoiceCallActivity.class);
		// Before the other side answers, the screen shows the connected text.
		assertEquals(call.getString(R.string.have_connected_with), call.stateView.getText().toString());
		EMChatManager.getInstance().answerCall(); // the parent picks up
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(call.getString(R.string.In_the_call), call.stateView.getText().toString());
		// Once answered, the connection-type label shows the direct-call text.
		assertEquals(call.getString(R.string.direct_call), ((TextView) call.findViewById(R.id.tv_is_p2p)).getText().toString());
		hangUp(call);
		assertEquals(call.getString(R.string.hang_up), call.stateView.getText().toString());
		// isFinishing shows that finish() was called. The test does not destroy the activity.
		assertTrue(call.isFinishing());
		assertTrue(record().getBooleanAttribute("is_voice_call", false));
		// The record's text begins with the call-duration label. The duration after it varies, so
		// only the prefix is compared.
		assertTrue(record().getBody().getMessage().startsWith(call.getString(R.string.call_duration)));
	}

	@Test
	public void voiceCallHungUpBeforeAnswerIsRecordedAsCancelled() {
		VoiceCallActivity call = call(R.id.btn_voice_call, VoiceCallActivity.class);
		hangUp(call);
		// Hanging up before an answer gives the cancelled text, both on the screen and as the
		// whole recorded message.
		assertEquals(call.getString(R.string.Has_been_cancelled), call.stateView.getText().toString());
		assertEquals(call.getString(R.string.Has_been_cancelled), record().getBody().getMessage());
	}

	@Test
	public void videoCallIsAcceptedOnTheSpeakerAndHungUpWithItsRecord() {
		VideoCallActivity call = call(R.id.btn_video_call, VideoCallActivity.class);
		EMChatManager.getInstance().answerCall();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(call.getString(R.string.In_the_call), call.callStateTextView.getText().toString());
		// Read from the activity's field: answering a video call turns the speaker on.
		assertTrue(call.speakerOn);
		hangUp(call);
		assertTrue(call.isFinishing());
		assertTrue(record().getBooleanAttribute("is_video_call", false));
		assertTrue(record().getBody().getMessage().startsWith(call.getString(R.string.call_duration)));
	}

	@Test
	public void incomingVoiceCallRingsIsAnsweredAndHungUpWithTheCallersRecord() {
		VoiceCallActivity call = ring("voice", VoiceCallActivity.class);
		// The incoming-call layout, with its answer and refuse buttons, is showing before the call
		// is answered.
		assertEquals(View.VISIBLE, call.findViewById(R.id.ll_coming_call).getVisibility());
		click(call, R.id.btn_answer_call);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(call.getString(R.string.In_the_call), call.stateView.getText().toString());
		hangUp(call);
		assertTrue(call.isFinishing());
		// The record of an incoming call is a received message from hx_5, not a sent one.
		assertEquals(EMMessage.Direct.RECEIVE, record().direct);
		assertEquals("hx_5", record().getFrom());
		assertTrue(record().getBody().getMessage().startsWith(call.getString(R.string.call_duration)));
	}

	@Test
	public void incomingVoiceCallRefusedIsRecordedAsRefused() {
		VoiceCallActivity call = ring("voice", VoiceCallActivity.class);
		click(call, R.id.btn_refuse_call);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(call.isFinishing());
		// A refused call records the refused text as the whole message body.
		assertEquals(call.getString(R.string.Refused), record().getBody().getMessage());
	}

	@Test
	public void callWithoutAChatSessionSaysTheServerIsNotConnected() {
		ChatScreensTest.chatLogin("13800000003");
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "hx_5"));
		// The chat screen stays open without a session. The call screen still starts and reports
		// the missing connection as a toast.
		EMChatManager.getInstance().logout(ChatScreensTest.DONE); // the chat connection is lost
		click(chat, R.id.btn_voice_call);
		next(chat, VoiceCallActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("尚未连接至服务器，请稍后重试"));
	}
}
