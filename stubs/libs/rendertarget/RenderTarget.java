package rendertarget;

/** Stand-in for the barrage-text library's render target: the view a Renderer draws for. */
public interface RenderTarget {
}
