/*
 * Holds only an empty process-globals sub that returns an empty string.
 */
package cc.gartalin.bahraincinema;

/**
 * The process's starter module. It holds no process globals of its own.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
