package app.host;

import org.junit.runner.notification.RunListener;

import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * Surefire's listener (see pom.xml): the test JVM's time zone is the one whose clock reads about noon
 * when the run starts. Seeds place the day's records and alarms minutes or hours before now and the
 * pages list "today's"; run just after midnight, they would fall on the day before, and a run that
 * crosses midnight would change the day under a test.
 */
public class MidDay extends RunListener {

    public MidDay() {
        long hourOfDay = System.currentTimeMillis() / 3600000L % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((int) (12 - hourOfDay))));
    }
}
