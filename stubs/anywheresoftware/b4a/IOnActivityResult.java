// Stand-in for B4A's IOnActivityResult: gets the result of an activity started for result.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
