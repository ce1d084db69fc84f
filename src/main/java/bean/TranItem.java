/*
 * name is public, but type is private and has only a getter, so the transition cannot be replaced
 * after construction.
 */
package bean;

import com.stark.photomovie.PhotoMovieFactory;

/**
 * A transition of the photo movie, with its name.
 */
public class TranItem {
    public String name;
    private PhotoMovieFactory.PhotoMovieType type;

    public TranItem(String name, PhotoMovieFactory.PhotoMovieType type) {
        this.name = name;
        this.type = type;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }
}
