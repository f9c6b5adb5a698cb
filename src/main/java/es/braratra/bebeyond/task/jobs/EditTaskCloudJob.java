/*
 * A job queued at PRIORITY_IMMEDIATE that updates the task stored by init. bbRun sends that task
 * through taskService.updateTask. assertSuccess accepts a reply only with code "200" and a
 * non-null body, and bbPostSuccessfulEvent posts that body on the bus in a TasktEditSuccessEvent.
 * init must be called before bbRun, or the field is still null when it is sent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TasktEditSuccessEvent;

import javax.inject.Inject;

public class EditTaskCloudJob extends BbWsJob<TaskDTO> {

	@Inject
	TaskService taskService;

    private TaskDTO task;

    public EditTaskCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
	}

	public void init(TaskDTO task) {
        this.task = task;
	}

    @Override
    protected ResponseDTO<TaskDTO> bbRun() {
        return taskService.updateTask(task);
    }

    @Override
	protected boolean assertSuccess(ResponseDTO<TaskDTO> response) {

		Boolean success = false;
		// Switching on a String throws NullPointerException if getCode() returns null; any other
		// code, such as "404", leaves success false.
		switch (response.getCode()) {
		case "200":
			if (response.getResponse() != null) {
				success = true;
			}
			break;
		}

		return success;
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<TaskDTO> response) {
		bus.post(new TasktEditSuccessEvent(response.getResponse()));
	}

}
