CREATE TABLE Quotes (Id INTEGER PRIMARY KEY AUTOINCREMENT, Series INTEGER, Number INTEGER, Text TEXT, GermanText TEXT, ItalianText TEXT, Author TEXT, Character TEXT, Season INTEGER, Episode INTEGER, Date TEXT, IsFav INTEGER, Name TEXT);
INSERT INTO Quotes (Series, Number, Text, GermanText, ItalianText, Author, Character, Season, Episode, Date, IsFav, Name) VALUES
(1, 3, 'The night is long, but the morning always comes.', 'Die Nacht ist lang, doch der Morgen kommt immer.', 'La notte è lunga, ma il mattino arriva sempre.', 'Ada Brook', 'Inspector Hale', 1, 2, '2001-03-11', 0, 'Long Night'),
(1, 1, 'A door left open is an invitation.', 'Eine offene Tür ist eine Einladung.', 'Una porta aperta è un invito.', 'Tom Vale', 'Nora Quill', 1, 1, '2001-03-04', 0, 'Open Door'),
(1, 5, 'Every trail ends somewhere.', 'Jede Spur endet irgendwo.', 'Ogni pista finisce da qualche parte.', 'Ada Brook', 'Felix Ward', 2, 1, '2002-02-10', 0, 'The Trail'),
(1, 4, 'Don''t trust a quiet river.', 'Trau keinem stillen Fluss.', 'Non fidarti di un fiume calmo.', 'Mira Stone', 'Nora Quill', 2, 3, '2002-02-24', 0, 'Still Water'),
(1, 2, 'Silence is also an answer.', '', '', 'Leo Grant', 'Felix Ward', 3, 1, '2003-01-12', 0, 'No Reply'),
(1, 8, 'Old debts never sleep.', 'Alte Schulden schlafen nie.', 'I vecchi debiti non dormono mai.', 'Tom Vale', 'Inspector Hale', 3, 4, '2003-02-02', 0, 'Ledger'),
(1, 6, 'The truth wears plain clothes.', 'Die Wahrheit trägt schlichte Kleider.', 'La verità veste abiti semplici.', 'Iris Lane', 'Nora Quill', 4, 2, '2004-01-18', 0, 'Plain Clothes'),
(1, 7, 'A map is only a promise.', 'Eine Karte ist nur ein Versprechen.', 'Una mappa è solo una promessa.', 'Iris Lane', 'Felix Ward', 5, 6, '2005-03-20', 0, 'The Map');
