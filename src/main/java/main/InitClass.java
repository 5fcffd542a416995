package main;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the server: server.xml joins its parts, server.properties (or -D properties) sets the port and the database.
 */
public class InitClass
{
    static Logger log = Logger.getLogger(InitClass.class.getName());

    public static void main(String[] args)
    {
        new ClassPathXmlApplicationContext("server.xml");
        log.debug("server started");
    }
}
