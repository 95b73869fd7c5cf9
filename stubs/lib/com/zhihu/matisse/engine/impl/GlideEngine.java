// Stand-in for Matisse (com.zhihu.matisse:matisse), which no registry serves. In Matisse the
// engine draws the thumbnails of its own gallery; the system picker used here draws its own, so
// the app's GlideEngine is only handed to SelectionCreator.imageEngine.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
