package dp.kotul.bamboospecsapplication.configuration;

/**
 * The plan's stage and its job.
 */
public class StageConfiguration {

    private String name;

    /**
     * One job per stage; null when configuration.json gives none.
     */
    private JobConfiguration job;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public StageConfiguration() {
    }

    public String getName() {
        return name;
    }

    public JobConfiguration getJob() {
        return job;
    }
}
