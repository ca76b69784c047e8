package app.data.model;

/**
 * What enjoy/point and enjoy/off return: the id of the like that was made or taken back.
 */
public class EnjoyResult {

    /**
     * Null until set. The like callbacks store it as the post's enjoy id.
     */
    private String enjoyId;

    public String getEnjoyId() {
        return enjoyId;
    }

    public void setEnjoyId(String enjoyId) {
        this.enjoyId = enjoyId;
    }

}
