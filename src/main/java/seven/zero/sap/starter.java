/*
 * Declares only an empty process-globals routine returning an empty string.
 */
package seven.zero.sap;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
