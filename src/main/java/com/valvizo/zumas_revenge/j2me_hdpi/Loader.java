package com.valvizo.zumas_revenge.j2me_hdpi;

public class Loader implements ImageConstants, Constants, ConstantsTFC 
{
 
	
	// ------------------------------------------------
    // Loading
    // ------------------------------------------------
    static final int LOADING_STATE_NONE                   = -1;
    static final int LOADING_STATE_STARTAPP               = 1;

 // General 
    static boolean   m_bLoading                         = true;

 // Loading in slices
    static int[]    m_CurrentsTasksPercents             = null;
    
    static int[]	m_CurrentsTasks                     = null;
    static int		m_nCurrentTaskIndex					= 0;
 
    // used to set the current task done step
    // by various tasks, so that the loader can tell
    // when the task is done
    static int     	m_nCurrentTaskStep 					= 0;
 
    // last step granted to the current task;
    // a new step is granted only once the current step
    // has caught up with it and the new step is larger
    static int     	m_nLastTaskStep 					= 0;
    
    static boolean	m_bAllTasksFinished					= false;

    static boolean 	m_bSkipThroughLoadingInOneFrame 	= false;
     
    // some minimum time for the loading operation
    static long		m_lLoadingStartTime					= 0;
    static long		m_lLoadingMinTime					= 0;
    
    
    // ------------------------------------------------
    // Loading Tasks in format : TaskID, TaskID, ...
    // ------------------------------------------------
    static int LOADING_TASK_INIT_RES_MANAGER_PRE_IMAGE_LOADING     = 0;
    /**
     * Each ID is the previous ID plus one. To insert a task, re-chain the IDs after it and add its
     * step count at the matching index of LOADING_TASK_APPROX_STEPS.
     */
    static int LOADING_TASK_INIT_RES_MANAGER_LOAD_IMAGES           = (LOADING_TASK_INIT_RES_MANAGER_PRE_IMAGE_LOADING + 1);
    static int LOADING_TASK_INIT_RES_MANAGER_POST_IMAGE_LOADING    = (LOADING_TASK_INIT_RES_MANAGER_LOAD_IMAGES + 1);
    
    static int LOADING_TASK_ZUMA_CREATE_FROGS_AND_SPECIAL_IMAGES       = (LOADING_TASK_INIT_RES_MANAGER_POST_IMAGE_LOADING + 1);

    static int LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_PRE              = (LOADING_TASK_ZUMA_CREATE_FROGS_AND_SPECIAL_IMAGES + 1);

    static int LOADING_TASK_ZUMA_LOAD_BALL_IMAGES                  = (LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_PRE + 1);
    static int LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_POST             = (LOADING_TASK_ZUMA_LOAD_BALL_IMAGES + 1);
    
    static int LOADING_TASK_END_STARTAPP                           = (LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_POST + 1);

    static int LOADING_TASK_LOAD_MAIN_MENU_PRE						= (LOADING_TASK_END_STARTAPP + 1);
    static int LOADING_TASK_LOAD_MAIN_MENU							= (LOADING_TASK_LOAD_MAIN_MENU_PRE + 1);
    static int LOADING_TASK_LOAD_MAIN_MENU_POST						= (LOADING_TASK_LOAD_MAIN_MENU + 1);
    static int LOADING_TASK_INIT_MAIN_MENU							= (LOADING_TASK_LOAD_MAIN_MENU_POST + 1);
    static int LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES			= (LOADING_TASK_INIT_MAIN_MENU + 1);

    
    static int LOADING_TASK_LOAD_LEVEL_IMAGES_PRE					= (LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES + 1);
    static int LOADING_TASK_LOAD_LEVEL_IMAGES						= (LOADING_TASK_LOAD_LEVEL_IMAGES_PRE + 1);
    static int LOADING_TASK_LOAD_LEVEL_IMAGES_POST					= (LOADING_TASK_LOAD_LEVEL_IMAGES + 1);
    static int LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING			= (LOADING_TASK_LOAD_LEVEL_IMAGES_POST + 1);
    static int LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST		= (LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING + 1);
    static int LOADING_TASK_LOAD_LEVEL_POST							= (LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST + 1);

    static int LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST_AND_START_LEVEL			= (LOADING_TASK_LOAD_LEVEL_POST + 1);
    
    // each task list has a matching percent list holding the
    // overall percent at which each task of the list ends
    static int[] LOADING_TASKS_STARTAPP_NON_COMPACTING            = { LOADING_TASK_INIT_RES_MANAGER_PRE_IMAGE_LOADING, LOADING_TASK_INIT_RES_MANAGER_LOAD_IMAGES, LOADING_TASK_INIT_RES_MANAGER_POST_IMAGE_LOADING, LOADING_TASK_ZUMA_CREATE_FROGS_AND_SPECIAL_IMAGES, LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_PRE, LOADING_TASK_ZUMA_LOAD_BALL_IMAGES, LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_POST, LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES, LOADING_TASK_END_STARTAPP};
    static int[] LOADING_TASKS_LOAD_LEVEL_NON_COMPACTING		  = { LOADING_TASK_LOAD_LEVEL_IMAGES_PRE, LOADING_TASK_LOAD_LEVEL_IMAGES,   LOADING_TASK_LOAD_LEVEL_IMAGES_POST, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST_AND_START_LEVEL,  LOADING_TASK_LOAD_LEVEL_POST };
    static int[] LOADING_TASKS_LOAD_LEVEL_FROM_CHALLENGE_MENU_NON_COMPACTING = { LOADING_TASK_LOAD_LEVEL_IMAGES_PRE, LOADING_TASK_LOAD_LEVEL_IMAGES,   LOADING_TASK_LOAD_LEVEL_IMAGES_POST, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST };
    static int[] LOADING_TASKS_LOAD_MAIN_MENU_NON_COMPACTING      = { LOADING_TASK_INIT_MAIN_MENU };

    static int[] LOADING_TASKS_STARTAPP_COMPACTING                = { LOADING_TASK_INIT_RES_MANAGER_PRE_IMAGE_LOADING, LOADING_TASK_INIT_RES_MANAGER_LOAD_IMAGES, LOADING_TASK_INIT_RES_MANAGER_POST_IMAGE_LOADING, LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_PRE, LOADING_TASK_ZUMA_LOAD_BALL_IMAGES, LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_POST, LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES, LOADING_TASK_LOAD_MAIN_MENU_PRE, LOADING_TASK_LOAD_MAIN_MENU,LOADING_TASK_LOAD_MAIN_MENU_POST, LOADING_TASK_END_STARTAPP };
    static int[] LOADING_TASKS_LOAD_LEVEL_COMPACTING			  = { LOADING_TASK_LOAD_LEVEL_IMAGES_PRE, LOADING_TASK_LOAD_LEVEL_IMAGES,   LOADING_TASK_LOAD_LEVEL_IMAGES_POST, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST_AND_START_LEVEL,  LOADING_TASK_LOAD_LEVEL_POST };
    static int[] LOADING_TASKS_LOAD_LEVEL_FROM_CHALLENGE_MENU_COMPACTING = { LOADING_TASK_LOAD_LEVEL_IMAGES_PRE, LOADING_TASK_LOAD_LEVEL_IMAGES,   LOADING_TASK_LOAD_LEVEL_IMAGES_POST, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING, LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST };
    static int[] LOADING_TASKS_LOAD_MAIN_MENU_COMPACTING          = { LOADING_TASK_LOAD_MAIN_MENU_PRE, LOADING_TASK_LOAD_MAIN_MENU, LOADING_TASK_LOAD_MAIN_MENU_POST,  LOADING_TASK_INIT_MAIN_MENU };
    
    /**
     * One end percent per entry of the matching task list, in the same order. Values must not
     * decrease, or a task gets a negative range. Once all tasks finish, the reported percent is
     * 100 whatever the last entry is.
     */
    static int[] LOADING_TASKS_STARTAPP_NON_COMPACTING_PERCENT = { 5, 65, 78, 80, 81, 82, 83, 95, 100 };
    static int[] LOADING_TASKS_LOAD_LEVEL_NON_COMPACTING_PERCENT = { 5, 30, 90, 91, 95, 100 };
    static int[] LOADING_TASKS_LOAD_MAIN_MENU_NON_COMPACTING_PERCENT = { 100 };
    
    static int[] LOADING_TASKS_STARTAPP_COMPACTING_PERCENT                = { 2, 10, 15, 16, 50, 55, 60, 62, 90, 95, 100 };
    static int[] LOADING_TASKS_LOAD_LEVEL_COMPACTING_PERCENT			  = { 5, 60, 67, 91, 95, 100 };
    static int[] LOADING_TASKS_LOAD_MAIN_MENU_COMPACTING_PERCENT          = { 3,  95, 98, 100 };
    
    /**
     * Indexed by task ID, so the IDs must stay contiguous from 0 in declaration order, and every
     * ID needs an entry here at its own position. A missing entry throws in
     * getCurrentLoadPercentDone, and a zero entry divides by zero.
     */
    static int[] LOADING_TASK_APPROX_STEPS = {  2,    				      // LOADING_TASK_INIT_RES_MANAGER_PRE_IMAGE_LOADING
    											501,
    											2,
										        5,                        // LOADING_TASK_ZUMA_CREATE_FROGS_AND_SPECIAL_IMAGES
										        1,                        // LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_PRE
										        501,
										        1,
										        1,
										        1,
										        501,
										        1,
										        1,
										        30,                       // LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES
										        1,
										        501,
										        1,
										        501,
										        1,
										        1,
										        1,
									 };
 
    
	static void initTask()
	{
		// reset loading task step for next task
		m_nCurrentTaskStep = 0;
		m_nLastTaskStep = 0;
	}
	
	static void endTask()
	{
		// go to next task
		// if finished with all tasks
		// set finished to true
		m_nCurrentTaskIndex++;
		
		// The index is left at the list length. Readers must check m_bAllTasksFinished before
		// indexing with it.
		if(m_nCurrentTaskIndex >= m_CurrentsTasks.length)
		{
			m_bAllTasksFinished = true;
		}
		else
		{
			// init next task
			initTask();
		}
	
	}
	
	static void update()
	{
		if(!m_bAllTasksFinished)
		{
			// check if the current set of loading tasks
			// will finish in one iteration
			if(m_bSkipThroughLoadingInOneFrame)
			{
				// Loops until every task reports -1. A task that never finishes would hang this
				// loop rather than stall over several frames.
				while(!m_bAllTasksFinished)
				{
					// manually update the task
					updateCurrentTask();
				
					// check if the current task finished
					if(m_nCurrentTaskStep == -1)
					{
						// go to next task
						// or finish
						endTask();
					}
				}
			}
			else
			{
				updateCurrentTask();
			
				// check if the current task finished
				if(m_nCurrentTaskStep == -1)
				{
					// go to next task
					// or finish
					endTask();
				}
			}
		}
	
		// if all tasks finished and at least 100% whether in one frame or after all time expired
		// clean up / kill loading
		if(m_bAllTasksFinished)
		{
			// Without the one-frame skip, loading ends only once the percent, which is capped by
			// the minimum time, reaches 100. Tasks may finish early while the bar keeps filling.
			if(m_bSkipThroughLoadingInOneFrame || getCurrentLoadPercentDone() >= 100)
			{
				endLoading();
			}
		}
	}

	/**
	 * tasks must not be empty, since the first update reads index 0. Both arrays are kept as
	 * given, so they must not be changed while loading runs.
	 */
	static void beginLoading(int[] tasks, int[] tasksPercents, boolean completeLoadingInOneFrame, long minLoadTime)
	{
		// set loading flags
		m_CurrentsTasks = tasks;
		m_CurrentsTasksPercents = tasksPercents;
		m_bLoading = true;
		m_bAllTasksFinished = false;
		m_nCurrentTaskIndex = 0;
		m_nCurrentTaskStep = 0;
		m_lLoadingMinTime = minLoadTime;
		m_bSkipThroughLoadingInOneFrame = completeLoadingInOneFrame;
		
		// set loading start time
		m_lLoadingStartTime = System.currentTimeMillis();
		
		initTask();
	}

	static void endLoading()
	{
		// clean up from loading
		MainUIController.clearKeysPressed();
		// Keys pressed while loading are cleared before loading is reported done.
		m_bLoading = false;
	}
	
	/**
	 * Both fields are set to -1 so that update sees the task as done after the commit at the end
	 * of updateCurrentTask.
	 */
	static void setTaskFinished()
	{
		// if the current task is done loading / running
		// it needs to set its step to -1
		m_nCurrentTaskStep = -1;
		m_nLastTaskStep = -1;
	}
	
	/**
	 * A new step is granted only when the previous grant has been committed, and only if it is
	 * larger than that step. Since the commit happens at the end of updateCurrentTask, at most one
	 * step is granted per update. A grant made after setTaskFinished in the same update would
	 * overwrite the -1 and keep the task running.
	 */
	static boolean tryLoadTaskStep(int stepNum)
	{	
		boolean isTaskStepRequestValid = false;
		
		if(m_nLastTaskStep == m_nCurrentTaskStep && stepNum > m_nCurrentTaskStep)
		{
			// the current task has another step registered
			// let it finish this step 
			m_nLastTaskStep = stepNum;
			isTaskStepRequestValid = true;
		}
		
		return isTaskStepRequestValid;
	}
	
	static int getCurrentLoadPercentDone()
	{
		int overallPercentDone = 100;
		
		if(!m_bAllTasksFinished)
		{
			// determine end percent point to be used by the current
			// ex. if the current end is at 50% then that is the max percent done
			// and if the previous end  was at 30%, then that is the total
			// range [30% to 50%] allowed for this task
			
			// copy current loading task
			int currentTask = m_CurrentsTasks[m_nCurrentTaskIndex];
			
			// calculate task percentage
			// loading tasks or their steps themselves
			// are responsible for making sure they 
			// finish completely if they finished
			// loading, this is the only time they will
			// be at 100%
			int taskPercent = Math.min(m_nCurrentTaskStep * 100 / LOADING_TASK_APPROX_STEPS[currentTask], 100);
			// -1 marks a finished task. Without this clamp it would give a negative share, e.g.
			// -1*100/2 = -50.
			taskPercent = Math.max(0, taskPercent);
			
			// get the end percent point allowed for the current task
			int overallEndPercent = m_CurrentsTasksPercents[m_nCurrentTaskIndex];
			
			// if a previous task exists
			// its end percent point will be the begining of the current task
			int overallStartPercent = 0;
			if(m_nCurrentTaskIndex != 0)
			{
				overallStartPercent = m_CurrentsTasksPercents[m_nCurrentTaskIndex-1];
			}

			// total percent allowed for this task
			int totalPercentForTask = overallEndPercent - overallStartPercent;
			
			// percent this task has completed
			overallPercentDone = ((totalPercentForTask * taskPercent)/100)+overallStartPercent;
		}
		
		// Example with the start-app compacting list at index 4 (a 501-step task, range 16..50)
		// and step 250. 25000/501 = 49%, 34*49/100 = 16, and 16+16 = 32. The result is then capped
		// by the elapsed-time percent.
		int minTimePercentDone = getCurrentMinLoadTimePercentDone();
		return Math.min(overallPercentDone, minTimePercentDone);
	}
	
	/**
	 * Returns 0..100 for the share of the minimum load time that has passed, or 100 when no
	 * minimum is set.
	 */
	static int getCurrentMinLoadTimePercentDone()
	{
		int currentminPercent = 100;
		
		if(m_lLoadingMinTime > 0)
		{
			// determine percentage finished
			long timePastSinceStart = System.currentTimeMillis() - m_lLoadingStartTime;
			// Example: 2500 ms elapsed of a 5000 ms minimum gives 50. A minimum of 0 or less skips
			// the time cap.
			currentminPercent = (int)((timePastSinceStart * 100)/ m_lLoadingMinTime);
		}
		
		return Math.min(currentminPercent, 100);
	}
	
	
	
	/**
	 * Runs one slice of the current task. A branch that does not call setTaskFinished here must
	 * have the called method end the task, or the same task repeats on every update. After the
	 * branch, any granted step (or -1) becomes the current step.
	 */
	static void updateCurrentTask()
	{
		// ResourceManager
		if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_INIT_RES_MANAGER_PRE_IMAGE_LOADING )
		{
			// ResourceManager
			ResManager.InitPre();
		}
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_INIT_RES_MANAGER_LOAD_IMAGES )
		{
			ResManager.Init();
		}
		else if ( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_INIT_RES_MANAGER_POST_IMAGE_LOADING )
		{
			ResManager.InitPost();
		}
		
		// Frogs and Ball images for Puzzle board - Zuma specific
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_ZUMA_CREATE_FROGS_AND_SPECIAL_IMAGES  )
		{
			// Frogs
			GCanvas.loadFrogs();
		}
		
		// Create Ball images
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_PRE  )
		{
			GCanvas.loadBallsPre();
		}
        else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_ZUMA_LOAD_BALL_IMAGES  )
        {
        	// Ball images
        	GCanvas.loadBalls();
        }		
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_ZUMA_LOAD_BALL_IMAGES_POST  )
		{
			GCanvas.loadBallsPost();
		}
		
		// LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES
		// Pre compute all ball images
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_ZUMA_CREATE_ROTATED_BALL_IMAGES )
		{
			Balls.createBallImages();
		}
		
		// end of Startapp
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_END_STARTAPP )
		{
			// final poststartstuff
			Game.startAppPostLoad();
			setTaskFinished();
		}
		
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_IMAGES_PRE )
		{
			GCanvasController.loadLevelImagesPre( GameController.m_nCurrLevel );
			setTaskFinished();
		}
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_IMAGES )
		{
			GCanvasController.loadLevelImages( GameController.m_nCurrLevel );
		}
		
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST_AND_START_LEVEL )
		{
			GCanvasController.loadLevelImagesPostLoadingPost();
			GCanvasController.startLevel();
			setTaskFinished();
		}
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_IMAGES_POST )
		{
			GCanvasController.loadLevelImagesPost( GameController.m_nCurrLevel );
			setTaskFinished();
		}
		
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING )
		{
			GCanvasController.loadLevelImagesPostLoading();
		}
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_IMAGES_POST_LOADING_POST )
		{
			GCanvasController.loadLevelImagesPostLoadingPost();
			setTaskFinished();
		}
		
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_LEVEL_POST )
		{
			GameController.loadLevelPost( GameController.m_nCurrLevel, GameController.m_nGameMode );
			setTaskFinished();
		}
		
		
		
		
		// LOADING MAIN MENU
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_MAIN_MENU_PRE )
		{
			GCanvasController.trashImages();
			MainUIController.loadMenuSetPre(true);
		}
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_MAIN_MENU )
		{
			MainUIController.loadMenuSet(true);
		}
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_LOAD_MAIN_MENU_POST )
		{
			MainUIController.loadMenuSetPost();
		}
		
		else if( m_CurrentsTasks[m_nCurrentTaskIndex] == LOADING_TASK_INIT_MAIN_MENU )
		{
			MainUIController.quitGameToMainMenuPostLoad();
			setTaskFinished();
		}
		
		// commit the step the task registered during this update
		m_nCurrentTaskStep = m_nLastTaskStep;
	}
	
	
	static void startLoadingStartApp()
	{
		 // MIN LOAD TIME
		 long minTime = 5000;
		
		 // The loading stays up at least 5000 ms even when all tasks finish sooner.
		 beginLoading(LOADING_TASKS_STARTAPP_COMPACTING, LOADING_TASKS_STARTAPP_COMPACTING_PERCENT, false, minTime);
	}
	
	static void startLoadingIntoGame()
	{
        
		// MIN LOAD TIME
		long minTime = 1000;
		
		// PARAMETERS
        GameController.loadlevelPre( GameController.m_nCurrLevel, GameController.m_nGameMode );
        // The level pre-load runs right here, before the first task, not as a slice.
        beginLoading(LOADING_TASKS_LOAD_LEVEL_COMPACTING, LOADING_TASKS_LOAD_LEVEL_COMPACTING_PERCENT, false, minTime);
	}
    
	static void startLoadingIntoGameFromChallengeMenu()
	{
		// MIN LOAD TIME
		long minTime = 1000;
		
		// PARAMETERS
        beginLoading(LOADING_TASKS_LOAD_LEVEL_FROM_CHALLENGE_MENU_COMPACTING, LOADING_TASKS_LOAD_LEVEL_COMPACTING_PERCENT, false, minTime);
	}
	
    static void startLoadingMainMenu()
    {
		// MIN LOAD TIME
		long minTime = 1000;
		// PARAMETERS
        m_bSkipThroughLoadingInOneFrame = false;
        beginLoading(LOADING_TASKS_LOAD_MAIN_MENU_COMPACTING, LOADING_TASKS_LOAD_MAIN_MENU_COMPACTING_PERCENT, false, minTime);
    }

}
