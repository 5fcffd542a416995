/*
 * Exercises the core.collections linked list by adding seven strings, removing four, and logging
 * what nextOf returns, first in a chain starting from "2" and then for each of the seven values.
 */
package main;

import core.collections.LinkedList;

import org.apache.log4j.Logger;

public class HelloJava3Db 
{
    /**
     * Every result goes through debug, so nothing appears unless log4j enables debug for this
     * logger.
     */
    static Logger log = Logger.getLogger(HelloJava3Db.class.getName());
    
    public HelloJava3Db()
    {
        LinkedList<String> list = new LinkedList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        
        list.remove("5");
        list.remove("6");
        list.remove("7");
        list.remove("1");
        
        String content = "2";
        
        // Each result is fed back into nextOf, so the walk stops only when nextOf returns null,
        // and that null is logged too.
        while (content != null)
        {
            content = list.nextOf(content);
            log.debug(content);
        }
        
        // Queries the removed values as well as the kept ones.
        log.debug(list.nextOf("1"));
        log.debug(list.nextOf("2"));
        log.debug(list.nextOf("3"));
        log.debug(list.nextOf("4"));
        log.debug(list.nextOf("5"));
        log.debug(list.nextOf("6"));
        log.debug(list.nextOf("7"));
    }
        
    public static void main(String[] args) 
    {
        new HelloJava3Db();
    }   
}
