package data.source;

import tasks.TaskResult;

public interface DataSource {
	
	String fetchValue();
	
	/**
	 * The name arrives through a TaskResult, while fetchValue returns directly.
	 */
	TaskResult<String> getName();
	
	void refresh();

}
