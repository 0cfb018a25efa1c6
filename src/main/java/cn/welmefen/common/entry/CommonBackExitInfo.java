/*
 * Builds an exit result from JSON text holding which and label, and prints the same shape back
 * through toString.
 */
package cn.welmefen.common.entry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBackExitInfo 
{
	/**
	 * 退出结果
	 */
	public int which;
	
	/**
	 * 退出结果说明
	 */
	public String label;

	/**
	 * Returns null for null or empty input and for text that does not parse as a JSON object. A
	 * missing which becomes 0, and a missing label becomes the empty string.
	 */
	public static CommonBackExitInfo parseJson(String json)
	{
		//"{ "which" : ... , "label" : ...}"

		if(!TextUtils.isEmpty(json))
		{
			JSONObject obj;
			try 
			{
				obj = new JSONObject(json);
				int _which = obj.optInt("which", 0);

				String _label = "";
				if(obj.has("label"))
				{
					_label = obj.getString("label");
				}

				CommonBackExitInfo backExitInfo = new CommonBackExitInfo();
				backExitInfo.which = _which;
				backExitInfo.label = _label;

				return backExitInfo;
			} 	
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	public String toString() {
		return "{ \"which\" : \"" + which + "\" , \"label\" : \"" + label + "\"}";
	}
}
