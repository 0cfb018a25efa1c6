/*
 * Holds one app-update record in public fields. toJson serializes five of those fields to a JSON
 * string, and toString prints a readable dump of most of them.
 */
package cn.welmefen.common.entry;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdate
{
	public int is_update;
	
	public String last_app_version;
	public String update_url;
	public int is_auto_cfg;
	public int update_type;
	public int task_id;
	
	public String title;
	public String content;

	/**
	 * Reads the argument rather than this instance. last_app_version goes out under the key
	 * old_game_version, while is_update, title and content are left out. A null string field drops
	 * its key, and a JSONException returns null.
	 */
	public String toJson(AppUpdate mAppUpdate){
		String json = null; 		
		JSONObject object = new JSONObject();  
        try {  
            object.put("update_url", mAppUpdate.update_url);  
            object.put("old_game_version", mAppUpdate.last_app_version);
            object.put("is_auto_cfg", mAppUpdate.is_auto_cfg);  
            object.put("update_type", mAppUpdate.update_type);
            object.put("task_id", mAppUpdate.task_id);
            json = object.toString();
        } catch (JSONException e) { 
            e.printStackTrace(); 
        } 
		return json;
	}
	
	@Override
	public String toString() {
		return "AppUpdate{" +
				"last_app_version=" + last_app_version +
				", update_url='" + update_url + '\'' +
				", is_update=" + is_update +
				", is_auto_cfg=" + is_auto_cfg +
				", update_type=" + update_type +
				", task_id=" + task_id +
				'}';
	}

}
