/*
 * Holds one configured variable: a name, a plain value, and separate values for the dev, stage and
 * prod environments. Which of these values ends up in a plan or environment is decided by the code
 * that reads it.
 */
package dp.kotul.bamboospecsapplication.configuration;

public class EnvironmentVariable {

    private String name;

    private String value;

    private String devValue;

    private String stageValue;

    private String prodValue;

    public EnvironmentVariable(String name, String value, String devValue, String stageValue, String prodValue) {
        this.name = name;
        this.value = value;
        this.devValue = devValue;
        this.stageValue = stageValue;
        this.prodValue = prodValue;
    }

    /**
     * Leaves every field null, so a bean mapper such as Jackson can create the object and fill it
     * through the setters.
     */
    public EnvironmentVariable() {
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getProdValue() {
        return prodValue;
    }

    public void setProdValue(String prodValue) {
        this.prodValue = prodValue;
    }

    public String getStageValue() {
        return stageValue;
    }

    public void setStageValue(String stageValue) {
        this.stageValue = stageValue;
    }

    public String getDevValue() {
        return devValue;
    }

    public void setDevValue(String devValue) {
        this.devValue = devValue;
    }
}
