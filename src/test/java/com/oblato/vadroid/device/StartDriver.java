/*
 * Launches the app through Device under Robolectric with native graphics, then reads commands from
 * standard input one line at a time. Each command maps to one Device call, and the screen
 * description is printed after it. A failing command prints its error and the loop goes on; quit
 * or the end of input shuts the device down.
 */
package com.oblato.vadroid.device;

import android.preference.PreferenceManager;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.service.AuctionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

/**
 * What ./start runs: the app from its launcher activity, driven by commands on standard input,
 * one a line; the screen is printed after each. Not a test (its name keeps it out of the suite).
 * The backend stand-in runs beside it; the system property backend.hostname is the host-name
 * setting that points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RenderThreadOfTheDevice.class, DragSurfaceOfTheDevice.class})   // and robolectric.properties' own
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @Test
    public void run() throws Exception {
        String hostname = System.getProperty("backend.hostname");
        if (hostname != null) {
            // The host name is committed synchronously before launch, so the app already sees it
            // when it starts.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(RuntimeEnvironment.getApplication().getString(R.string.prefs_key_net_hostname), hostname)
                    .commit();
        }
        // The app binds to its auction service; the device lets it.
        Device device = new Device().bindable(AuctionService.class);
        device.launch();
        // One second of settling lets startup work finish before the first screen is printed.
        device.settle(Duration.ofSeconds(1));
        System.out.print(device.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // The loop ends when input ends, and quit then runs after it.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // At most three words, so the last keeps its spaces: "type name John Smith" gives
            // "type", "name", "John Smith".
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    // tap, menu, pick and drag take the rest of the line, so names with spaces
                    // work.
                    case "tap": device.tap(line.substring(4).trim()); break;
                    case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "menu": device.menu(line.substring(5).trim()); break;
                    case "pick": pick(device, line.substring(5).trim()); break;
                    case "done": device.done(words[1]); break;
                    case "drag": {
                        // "drag Item A to Item B" splits on the first " to " into "Item A" and
                        // "Item B".
                        String[] ends = line.substring(5).trim().split(" to ", 2);
                        device.drag(ends[0].trim(), ends[1].trim());
                        break;
                    }
                    case "back": device.back(); break;
                    case "key": device.key(words[1]); break;
                    case "open": device.open(words[1]); device.settle(Duration.ofSeconds(1)); break;
                    case "camera": device.camera(words[1]); break;
                    case "gallery": device.gallery(words[1]); break;
                    case "network": device.network(words[1]); break;
                    case "relaunch": device.relaunch(); device.settle(Duration.ofSeconds(1)); break;
                    case "signin": device.signIn(words[1], words.length > 2 ? words[2] : ""); device.settle(Duration.ofSeconds(1)); break;
                    case "wait": device.settle(Duration.ofSeconds(2)); break;
                    case "show": break;
                    // The continue skips printing the screen after a screenshot.
                    case "shot": device.shot(words[1]); System.out.println("saved " + words[1]); continue;
                    // Returning skips both the screen print and the final quit after the loop.
                    case "quit": device.quit(); return;
                    default: System.out.println("commands: tap ID-or-text, type ID text, menu ID-or-title, pick ID-or-text ITEM, "
                            + "done ID, drag ITEM to ITEM, back, key NAME, relaunch, open URL, signin USER PASSWORD, network off|wifi|mobile, camera FILE.png, gallery FILE.png, wait, show, shot FILE.png, quit"); continue;
                }
            } catch (RuntimeException | java.io.IOException e) {
                // The error is printed and the screen still follows, so the next command can go
                // on.
                System.out.println("error: " + e);
            }
            System.out.print(device.describe());
        }
        device.quit();
    }

    /** "pick Volume buttons Zoom": the shortest start of the words that names something on the screen. */
    private static void pick(Device device, String words) {
        // Prefixes are tried at each space, shortest first: "Volume buttons Zoom" tries "Volume",
        // then "Volume buttons", which is found, leaving "Zoom" as the item.
        for (int space = words.indexOf(' '); space > 0; space = words.indexOf(' ', space + 1)) {
            if (device.find(words.substring(0, space)) != null) {
                device.pick(words.substring(0, space), words.substring(space + 1).trim());
                return;
            }
        }
        // Text with no space, or with no prefix found on screen, ends here.
        throw new IllegalArgumentException("nothing on the screen is called " + words);
    }
}
