/*
 * Wraps one MentorApplicantData and passes equality, hash code and string form through to it, so
 * two requests match exactly when their data match.
 */
package app.ui;

public final class MentorApplicantDataRequest {
   public final MentorApplicantData data;

   public MentorApplicantDataRequest(MentorApplicantData data) {
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = false;
      if (this == other) {
         same = true;
      } else {
         if (other instanceof MentorApplicantDataRequest) {
            MentorApplicantDataRequest request = (MentorApplicantDataRequest)other;
            // A null or foreign other never reaches this line, because instanceof fails first, so
            // the result stays false.
            if (this.data.equals(request.data)) {
               same = true;
            }
         }

      }
      return same;
   }

   @Override
   public final int hashCode() {
      return this.data.hashCode();
   }

   @Override
   public final String toString() {
      return "MentorApplicantDataRequest(data=" + this.data + ")";
   }
}
