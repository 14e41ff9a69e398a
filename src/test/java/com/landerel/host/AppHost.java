package com.landerel.host;

import com.google.firebase.messaging.FirebaseMessaging;
import com.landerel.register.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;

/**
 * Runs the app from its launcher and prints each screen. Steps, one a line on standard input:
 * tap NAME | press NAME | type ID TEXT | done ID | set NAME VALUE | scroll NAME | refresh NAME |
 * menu TITLE | marker TITLE | back | wait MS | allow | deny | push JSON | notification TEXT |
 * move LAT LNG | restart | screenshot FILE.png | screen | quit (README: what each does)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        Device device = new Device();
        System.out.println("backend stand-in on port " + device.backend.port());
        device.launch(LauncherActivity.class);
        String last = device.screen();
        System.out.print(device.news() + last);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split(" ", 2);
            String rest = parts.length > 1 ? parts[1].trim() : "";
            System.out.println("> " + line);
            try {
                switch (parts[0]) {
                    case "tap": device.tap(rest); break;
                    case "press": device.press(rest); break;
                    case "type": {
                        String[] field = rest.split(" ", 2);
                        device.type(field[0], field.length > 1 ? field[1] : "");
                        break;
                    }
                    case "done": device.done(rest); break;
                    case "set": {
                        String[] field = rest.split(" ", 2);
                        device.set(field[0], field.length > 1 ? field[1] : "");
                        break;
                    }
                    case "scroll": device.scroll(rest.replaceAll(" up$", ""), rest.endsWith(" up")); break;
                    case "refresh": device.refresh(rest); break;
                    case "menu": device.menu(rest); break;
                    case "marker": device.marker(rest); break;
                    case "back": device.back(); break;
                    case "wait": device.settle(Long.parseLong(rest)); break;
                    case "allow": device.answerPermissions(true); break;
                    case "deny": device.answerPermissions(false); break;
                    case "push":
                        FirebaseMessaging.deliver(device.app, Collections.singletonMap("body", rest));
                        device.settle(300);
                        break;
                    case "notification": device.openNotification(rest); break;
                    case "move": {
                        String[] at = rest.split(" ");
                        device.moveTo(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
                        device.settle(300);
                        break;
                    }
                    case "restart": device.restart(); break;
                    case "screenshot": device.screenshot(rest); System.out.println("(saved " + rest + ")"); break;
                    case "screen": last = null; break;
                    case "quit": device.stop(); return;
                    default: System.out.println("unknown step: " + parts[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(device.news());
            String now = device.screen();
            if (!now.equals(last)) System.out.print(now);
            last = now;
        }
        device.stop();
    }
}
