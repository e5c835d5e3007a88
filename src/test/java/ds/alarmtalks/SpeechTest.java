/*
 * Tests TTSService, the spoken guide, typed text, voice commands and leaving the main screen. The
 * service is driven by its intent extras, and Robolectric's TextToSpeech shadow acts as the
 * engine. Setting the tts_type row to type 1 switches speech to audio files. Those files are saved
 * under external storage and handed to the media player piece by piece, which played records.
 * Every test has the local server running through the rule, and the options seeded.
 */
package ds.alarmtalks;

import static ds.alarmtalks.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** J12 to J16: the speech service, the spoken guide, free text, voice commands and exit. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

	@Rule
	public final Screens.StandIn server = new Screens.StandIn();

	@Before
	public void start() {
		Screens.seed();
	}

	/** The engine, played by Robolectric, reports that it is ready; then what was said last. */
	private static String spoken() {
		// The shadow never calls onInit by itself, so SUCCESS is fired by hand. Idling then runs
		// what the service posted in reply.
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(Looper.getMainLooper()).idle();
		return engine.getLastSpokenText();
	}

	/**
	 * Carries TTS_Integer 1 with the text and the language code.
	 */
	private static Intent speak(String text, String language) {
		return new Intent(Screens.context(), TTSService.class).putExtra("TTS_Integer", 1)
				.putExtra("TTS_String", text).putExtra("LANGUAGE", language);
	}

	@Test
	public void serviceSpeaksTheStringInTheLanguageGivenWithAPauseAfterEachPeriod() {
		// French must be registered as available, or the service speaks its not-supported message
		// instead, as the Korean test shows.
		ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
		Robolectric.buildService(TTSService.class, speak("Good morning. Sunny.", "fr")).create().startCommand(0, 1);
		// Each period is followed by a newline and three spaces. The space already after
		// "morning." makes four before "Sunny.".
		assertEquals("Good morning.\n    Sunny.\n   ", spoken());
		assertEquals("fr", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage().getLanguage());
	}

	@Test
	public void aNewRequestShutsTheEngineOfTheLastOneDown() {
		org.robolectric.android.controller.ServiceController<TTSService> service =
				Robolectric.buildService(TTSService.class, speak("One.", "en")).create().startCommand(0, 1);
		TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The same service gets a second start, id 2. The engine from start 1 must be shut down
		// and the new one left running.
		service.withIntent(speak("Two.", "en")).startCommand(0, 2);
		assertTrue(shadowOf(first).isShutdown());
		assertTrue(!shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
	}

	@Test
	public void googleVoiceSpeaksASecondTextInOrderWithNothingOfTheFirst() {
		// Storage must read as mounted, or no audio pieces can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<Integer> played = Screens.played(new File(Environment.getExternalStorageDirectory(), "AlarmTalks/GoogleTTS"));
		GoogleTTS voice = new GoogleTTS();
		voice.GoogleTTS(Screens.context(), "One.", "en");
		// A minute of looper time lets each 1000 ms piece finish playing.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
		assertEquals(Arrays.asList(0), played);
		played.clear();
		voice.GoogleTTS(Screens.context(), "Two.\nThree.\nFour.", "en");
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
		// Exactly 0, 1, 2: the three lines become three pieces in order, and no piece from the
		// first call plays again.
		assertEquals(Arrays.asList(0, 1, 2), played);
	}

	@Test
	public void aLanguageTheEngineLacksIsReportedAloudInsteadOfTheText() {
		// "ko" was never made available to the engine, so the tts_lang_not_support text is spoken
		// instead.
		Robolectric.buildService(TTSService.class, speak("annyeong", "ko")).create().startCommand(0, 1);
		assertEquals(Screens.context().getString(R.string.tts_lang_not_support), spoken());
	}

	@Test
	public void guideIsSpokenByTheServiceAndStopsAndRestartsFromTheMenu() {
		ChicAlarmyoInfo info = Robolectric.buildActivity(ChicAlarmyoInfo.class,
				new Intent().putExtra("AppInit", "no")).setup().get();
		Intent service = shadowOf(info).getNextStartedService();
		assertEquals(TTSService.class.getName(), service.getComponent().getClassName());
		// With AppInit "no", the guide hands InformationString(0) to the service.
		assertEquals(new ChicAlarmyoTTSString().InformationString(0), service.getStringExtra("TTS_String"));

		// Menu item 1 stops the service and item 2 starts it again.
		info.onMenuItemSelected(0, new RoboMenuItem(1));
		assertEquals(TTSService.class.getName(), shadowOf(info).getNextStoppedService().getComponent().getClassName());
		info.onMenuItemSelected(0, new RoboMenuItem(2));
		assertEquals(TTSService.class.getName(), shadowOf(info).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void googleVoiceFetchesTheGuideAudioAndPlaysItsPiecesInReadingOrder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new ChicAlarmyoDbAdapter(Screens.context()).open()
				.updateOption("tts_type", 1, "Google", "", "", "", "", "1", 1);
		File folder = new File(Environment.getExternalStorageDirectory(), "AlarmTalks/GoogleInfoTTS/en");
		List<Integer> played = Screens.played(folder);
		Robolectric.buildActivity(ChicAlarmyoInfo.class, new Intent().putExtra("AppInit", "no")).setup();
		// Five minutes of looper time covers fetching the guide from the local server and playing
		// every piece.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));

		assertTrue(new File(folder, "TTS0.mp3").length() > 44);
		assertTrue(played.size() > 2);
		// Every piece in the folder plays exactly once, in number order.
		assertEquals(Screens.inReadingOrder(folder), played);
	}

	@Test
	public void googleVoiceGuideStoppedWithinItsFirstSecondSaysNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new ChicAlarmyoDbAdapter(Screens.context()).open()
				.updateOption("tts_type", 1, "Google", "", "", "", "", "1", 1);
		List<Integer> played = Screens.played(new File(Environment.getExternalStorageDirectory(), "AlarmTalks/GoogleInfoTTS/en"));
		ChicAlarmyoInfo info = Robolectric.buildActivity(ChicAlarmyoInfo.class, new Intent().putExtra("AppInit", "no")).setup().get();
		// The stop comes before any looper time passes, and no piece plays in the next five
		// minutes.
		info.onMenuItemSelected(0, new RoboMenuItem(1));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
		assertEquals(new ArrayList<Integer>(), played);
	}

	@Test
	public void typedTextIsSpokenAndAnEmptyBoxNothing() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		ChicAlarmyoTTS screen = Robolectric.buildActivity(ChicAlarmyoTTS.class).setup().get();
		// The screen speaks "TTS Start" once the engine reports it is ready.
		assertEquals("TTS Start", spoken());
		((EditText) screen.findViewById(R.id.tts_input)).setText("Time to get up");
		screen.findViewById(R.id.tts_run).performClick();
		assertEquals("Time to get up",
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		((EditText) screen.findViewById(R.id.tts_input)).setText("");
		screen.findViewById(R.id.tts_run).performClick();
		// After a click with an empty box, the last spoken text is empty, so the earlier sentence
		// was not said again.
		assertEquals("", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void voiceCommandOpensItsScreenAndAnUnknownWordAsksAgain() {
		ActivityController<ChicAlarmyo> main = Screens.main();
		main.get().findViewById(R.id.chic_mic).performClick();
		// The mic button asks for speech recognition and waits for the result.
		Intent ask = shadowOf(main.get()).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());

		// An answer the screen does not know starts a new recognition request.
		answer(main.get(), ask, "hmm");
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(main.get()).getNextStartedActivity().getAction());
		// "tts please" leads to ChicAlarmyoTTS.
		answer(main.get(), ask, "tts please");
		follow(main.get(), ChicAlarmyoTTS.class);
	}

	private static void answer(Activity main, Intent ask, String words) {
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(words)));
		// Delivers RESULT_OK with a one-phrase EXTRA_RESULTS list as the answer to the request
		// intent.
		shadowOf(main).receiveResult(ask, Activity.RESULT_OK, result);
	}

	@Test
	public void backTwiceWithinTenSecondsCloses() {
		ChicAlarmyo main = Screens.main().get();
		// The first back press does not finish the screen. It asks the service to speak
		// close_text.
		main.onBackPressed();
		assertTrue(!main.isFinishing());
		assertEquals(main.getString(R.string.close_text), shadowOf(main).getNextStartedService().getStringExtra("TTS_String"));
		// No time passes between the two presses, so the second falls inside the ten seconds and
		// finishes the screen.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
