/*
 * Checks that CacheKey and TextStyle produce the same hash codes as Lottie's FontCharacter and
 * DocumentData for the same values.
 */
package graphics.cache;

import static org.junit.Assert.assertEquals;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.FontCharacter;

import java.util.ArrayList;

import org.junit.Test;

/** The cache keys hash as Lottie's own font characters and documents do. */
public class LottieHashTest {
    @Test
    public void fontCharacterKeyHashesAsLottie() {
        CacheKey key = new CacheKey(new ArrayList<>(), 'g', 12.5, "Italic", "Roboto");
        // CacheKey takes the style before the family, while Lottie's hashFor takes the family
        // first.
        assertEquals(FontCharacter.hashFor('g', "Roboto", "Italic"), key.hashCode());
    }

    @Test
    public void textStyleHashesAsLottieDocument() {
        DocumentData document = new DocumentData("Hello", "Roboto", 14.7f,
                DocumentData.Justification.CENTER, 25, 1.5f, 0f, 0xFF112233, 0, 0f, false, null, null);
        // The style keeps the justification as ordinal + 1.
        TextStyle style = new TextStyle("Hello", "Roboto", 14.7f,
                DocumentData.Justification.CENTER.ordinal() + 1, 25, 1.5f, 0f, 0xFF112233, 0, 0f, false);
        // TextStyle takes the same values as the document, except the justification and the
        // document's last two null arguments.
        assertEquals(document.hashCode(), style.hashCode());
    }
}
