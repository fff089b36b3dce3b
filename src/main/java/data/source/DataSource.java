package data.source;

import com.google.android.gms.tasks.Task;

public interface DataSource {
	
	String fetchValue();
	
	/**
	 * The name arrives through a Task, while fetchValue returns directly.
	 */
	Task<String> getName();
	
	void refresh();

}
