/*
 * Runs HelloJava3Db.main and captures its log through a "%m," layout, so each message ends with a
 * comma. Empty messages show up as consecutive commas in the expected string.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class HelloJava3DbTest {

    @Test
    public void logsTheWalkThroughTheList() {
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%m,"), log);
        Logger.getLogger(HelloJava3Db.class.getName()).addAppender(appender);
        HelloJava3Db.main(new String[0]);
        Logger.getLogger(HelloJava3Db.class.getName()).removeAppender(appender);
        assertEquals("3,4,,,3,4,,,,,", log.toString());
    }
}
