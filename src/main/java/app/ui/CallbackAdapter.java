/*
 * Turns a one-argument callback into a call on a VoiceSettingsViewModel. Kind 0 previews the given
 * text with the value 1.0F. Any other kind launches a SuspendBlock with the chosen CommentItem on
 * the view model's scope.
 */
package app.ui;

import app.ui.ResumableTaskParts.ViewModelScopes;

public final class CallbackAdapter implements ValueFunction {
   public final byte kind;
   public final VoiceSettingsViewModel viewModel;

   public CallbackAdapter(VoiceSettingsViewModel viewModel, byte kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object argument) {
      byte kind = this.kind;
      Object result = VoidResult.INSTANCE;
      VoiceSettingsViewModel viewModel = this.viewModel;
      switch (kind) {
         case 0: {
            String text = (String)argument;
            // getClass throws NullPointerException for a null argument, so a null never reaches
            // the view model.
            text.getClass();
            viewModel.preview(text, 1.0F);
            return result;
         }
         default: {
            CommentItem option = (CommentItem)argument;
            option.getClass();
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new SuspendBlock(viewModel, option, null, (byte)8), 3);
            return result;
         }
      }
   }
}
