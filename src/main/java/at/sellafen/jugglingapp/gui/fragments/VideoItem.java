package at.sellafen.jugglingapp.gui.fragments;

//Holds the video title and id of the video youtube video
final class VideoItem {    final String title;    final String videoId;
    /**
     * Both fields are final. videoId goes to both the thumbnail loader and the player.
     */
    public VideoItem(String title, String videoId){        this.title = title;        this.videoId = videoId;
    }
}
