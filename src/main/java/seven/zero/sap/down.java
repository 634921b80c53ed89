package seven.zero.sap;

// A module with no screen of its own here: mostCurrent stays null (read by main.isAnyActivityVisible).
public class down {
public static down mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
