/*
 * Drives FeedbackActivity under Robolectric. Each test fills the name, email and question fields,
 * clicks Send, and reads the title and message of the newest alert dialog. A local HttpServer on
 * the port and path of the sourceUrl string resource plays the remote receiver, so sourceUrl must
 * point at localhost for these tests. reply waits for the progress dialog to close, idling the
 * main looper so that the result box gets shown.
 */
package com.calberen.photodocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	FeedbackActivity feedback;

	@Before
	public void openFeedback() {
		feedback = ScreensTest.open(FeedbackActivity.class, "com.calberen.photodocs.FeedbackActivity");
	}

	void send(String name, String email, String question) {
		((EditText) feedback.findViewById(R.id.tbName)).setText(name);
		((EditText) feedback.findViewById(R.id.tbEmail)).setText(email);
		((EditText) feedback.findViewById(R.id.tbQuestion)).setText(question);
		feedback.findViewById(R.id.btnSend).performClick();
	}

	/**
	 * Reads whichever alert dialog was shown last, so check it right after the action that opens
	 * it.
	 */
	static String box() {
		ShadowAlertDialog box = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		return box.getTitle() + " / " + box.getMessage();
	}

	/** A receiver started at sourceUrl's port and path. */
	HttpServer receiver(HttpHandler handler) throws IOException {
		// getPort gives -1 when sourceUrl names no port, and InetSocketAddress rejects that.
		URI url = URI.create(feedback.getString(R.string.sourceUrl));
		HttpServer receiver = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		receiver.createContext(url.getPath(), handler);
		receiver.start();
		return receiver;
	}

	@Test
	public void validFormIsPostedInWindows1251() throws Exception {
		// The handler runs on the server's thread; the one-slot array and the latch hand the body
		// back to the test thread.
		String[] body = new String[1];
		CountDownLatch received = new CountDownLatch(1);
		HttpServer receiver = receiver(exchange -> {
			// ISO-8859-1 maps each byte to one char, so the percent-encoded body compares byte for
			// byte with the expected string.
			body[0] = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
			// A response length of -1 means no body is sent.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			received.countDown();
		});
		try {
			String question = "Где сделать фото на паспорт?";
			send("Иван Петров", "ivan.petrov@example.com", question);
			// Checked before awaiting the request, so the dialog must be up as soon as Send is
			// clicked.
			assertTrue(feedback.mProgressDialog.isShowing());
			assertTrue(received.await(10, TimeUnit.SECONDS));
			// Fields must arrive in this order, with Cyrillic percent-encoded as windows-1251
			// bytes, the space in the name as '+' and '@' as %40.
			assertEquals("feedback=1&name=" + URLEncoder.encode("Иван Петров", "windows-1251")
					+ "&email=ivan.petrov%40example.com&question=" + URLEncoder.encode(question, "windows-1251"), body[0]);
			assertEquals("Готово / Ваш вопрос отправлен", reply());
		} finally {
			receiver.stop(0);
		}
	}

	String reply() throws InterruptedException {
		// At most 100 rounds of 50 ms, about five seconds, before giving up and reading whatever
		// box was shown last.
		for (int i = 0; i < 100 && feedback.mProgressDialog.isShowing(); i++) {
			Thread.sleep(50);
			// Idling runs the work queued on the main thread, such as closing the dialog and
			// showing the result box.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return box();
	}

	@Test
	public void unreachableOrFailingServerIsNotReportedAsSent() throws Exception {
		String failed = "Ошибка / Ваш вопрос не отправлен, попробуйте еще раз";
		// No receiver is started yet, so this send cannot connect, as long as nothing else listens
		// on that port.
		send("Иван", "ivan@example.com", "Где сделать фото на паспорт?");
		assertEquals(failed, reply());
		HttpServer receiver = receiver(exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		try {
			send("Иван", "ivan@example.com", "Где сделать фото на паспорт?");
			assertEquals(failed, reply());
		} finally {
			receiver.stop(0);
		}
	}

	@Test
	public void invalidFormShowsItsBoxAndSendsNothing() {
		// Each send breaks one field while the other two stay valid, so the box title names the
		// field that failed.
		send(" ", "ivan@example.com", "Где сделать фото на паспорт?");
		assertEquals("Имя! / Введите Ваше имя", box());
		send("Иван", "ivan@example.museum", "Где сделать фото на паспорт?");
		assertEquals("Email! / Введите корректный Email", box());
		send("Иван", "ivan@example.com", "  Где фото на паспорт  ");
		assertEquals("Вопрос! / Сформулируйте конкретнее Ваш вопрос", box());
		// mProgressDialog stays null, which shows that sending never started for any of the three
		// forms.
		assertNull(feedback.mProgressDialog);
	}

	@Test
	public void backCloses() {
		feedback.findViewById(R.id.btnBack).performClick();
		assertTrue(feedback.isFinishing());
	}
}
